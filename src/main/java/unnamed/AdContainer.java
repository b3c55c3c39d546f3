package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

/**
 * Where an ad is shown: the view group a screen gives the ad controller (set under the screens' several names), and
 * the load settings that go with it (its ids for the reports, whether it may be served from the caches).
 */
public class AdContainer {
    private ViewGroup container;
    private String id;
    private String name;
    private String code;
    private String key;
    private boolean enabled = true;
    private boolean preload;
    private boolean pullUpAd;
    private boolean blocked;
    private boolean skipFileCache;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** The activity the container's view belongs to; null without a view or outside an activity. */
    public Activity getActivity() {
        Context context = container != null ? container.getContext() : null;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public ViewGroup getContainerView() {
        return container;
    }

    public void setContainerView(ViewGroup view) {
        setContainer(view);
    }

    public void setAdView(ViewGroup view) {
        setContainer(view);
    }

    public void setView(ViewGroup view) {
        setContainer(view);
    }

    public void setAdContainer(ViewGroup view) {
        setContainer(view);
    }

    public AdContainer copy() {
        AdContainer copy = new AdContainer();
        copy.container = container;
        copy.id = id;
        copy.name = name;
        copy.code = code;
        copy.key = key;
        copy.enabled = enabled;
        copy.preload = preload;
        copy.pullUpAd = pullUpAd;
        copy.blocked = blocked;
        copy.skipFileCache = skipFileCache;
        return copy;
    }

    /** A container to show in has been given. */
    public boolean isValid() {
        return container != null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContainerId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** Whether the ad may come from the caches. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isPullUpAd() {
        return pullUpAd;
    }

    public void setPullUpAd(boolean pullUpAd) {
        this.pullUpAd = pullUpAd;
    }

    /** Cached ads may not be taken for this container. */
    public boolean isBlocked() {
        return blocked || !enabled;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean skipsFileCache() {
        return skipFileCache || isBlocked();
    }

    public void setSkipFileCache(boolean skipFileCache) {
        this.skipFileCache = skipFileCache;
    }
}
