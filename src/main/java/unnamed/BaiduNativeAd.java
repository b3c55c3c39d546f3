/*
 * Adapts a Baidu NativeResponse, held in the inherited target field, to the BaseNativeAd
 * accessors, so callers read text, URLs, icon and media through one interface while each accessor
 * reads a single response field. Image URLs are collected into the inherited tags list on the
 * first getImageUrls call and reused afterwards. getMediaView lazily builds one XNativeView from
 * the stored context. trackExposure registers views with the response and forwards its exposure
 * and click callbacks to postExposure and postAdClicked. The timing lines in each method print
 * elapsed milliseconds only above a fixed threshold and never change a result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度的原生广告
 */

public class BaiduNativeAd extends BaseNativeAd<NativeResponse> {

    /**
     * Only getMediaView reads this; when it is null a video ad gets no media view.
     */
    private Context context;
    /**
     * Created at most once by getMediaView and returned on every later call, so a later setContext
     * does not rebuild it.
     */
    public XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse prod, AdCallback callback) {
        super(prod, callback);
        setContext(context);
    }


    /**
     * The list is built only while tags is null, so the response is queried once. A single image
     * URL wins over the multi-picture list, e.g. imageUrl "a" with multi-pictures [b, c] gives
     * [a]. With neither present, an empty list is cached and returned from then on.
     */
    @Override
    public List<String> getImageUrls() {

        long a = System.currentTimeMillis();
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(target.getImageUrl())) {
                tags.add(target.getImageUrl());
            } else if (target.getMultiPicUrls() != null && target.getMultiPicUrls().size() > 0) {
                tags.addAll(target.getMultiPicUrls());
            }
        }
        List<String> urls = tags;
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return urls;
    }

    /**
     * Returns the response's icon URL, not its title.
     */
    @Override
    public String getTitle() {

        long a = System.currentTimeMillis();
        String iconUrl = target.getIconUrl();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return iconUrl;
    }

    /**
     * Returns the response's title text.
     */
    @Override
    public String getDescription() {
        long a = System.currentTimeMillis();
        String s = target.getTitle();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return s;
    }

    /**
     * The text is a fixed constant from StringDecoder and does not depend on the ad.
     */
    @Override
    public String getButtonText() {
        long a = System.currentTimeMillis();
        String s = StringDecoder.decode("");
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return s;
    }

    /**
     * Logs and then returns the response's Baidu logo URL, reading it from the response twice.
     */
    @Override
    public String getPackageName() {
        long a = System.currentTimeMillis();
        AppLog.logInfo(null, StringDecoder.decode("") + target.getBaiduLogoUrl());
        String s = target.getBaiduLogoUrl();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return s;
    }

    /**
     * Always the bundled logo resource, whatever the response contains.
     */
    @Override
    public int getIconRes() {
        long a = System.currentTimeMillis();
        int i = R.mipmap.ygsdk_baidu_ad_logo;
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return i;
    }

    /**
     * True only for action type 2; getMediaView uses a separate test on video URL and duration, so
     * the two can disagree for the same ad.
     */
    @Override
    public boolean isVideoAd() {
        long a = System.currentTimeMillis();
        boolean result = target.getAdActionType() == 2;
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return result;
    }

    @Override
    public View getMediaView() {

        long a = System.currentTimeMillis();

        // Both a non-empty video URL and a positive duration are needed; otherwise the method logs
        // and returns null.
        if (!TextUtils.isEmpty(target.getVideoUrl()) && target.getDuration() > 0) {
            if (context == null) {
                AppLog.logWarn(null, StringDecoder.decode(""));
                long end = System.currentTimeMillis();
                if ((end - a) > 1738832707301L) {
                    System.out.println(end - a + "");
                }
                return null;
            }
            // Progress styling and setNativeItem are applied before render, so the view renders
            // with this ad's content when it is first built.
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(target);
                nativeView.render();
            }
            XNativeView view = nativeView;
            long b = System.currentTimeMillis();
            if ((b - a) > 1738832707301L) {
                System.out.println(b - a + "");
            }
            return view;
        } else {
            AppLog.logInfo(null, StringDecoder.decode(""));
        }

        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return null;
    }

    /**
     * Does no work besides the timing lines; the video view is rendered in getMediaView instead.
     */
    @Override
    public void render() {
        long a = System.currentTimeMillis();


        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Looks up a method declared directly on BaseNativeAd with (ViewGroup, List) parameters;
     * getDeclaredMethod ignores inherited ones. If the lookup succeeds nothing is registered here.
     * If it throws, a warning is logged and trackExposure runs with root and a one-element list
     * holding sourceView.
     */
    @Override
    public void onViewBound(@NonNull ViewGroup root, @NonNull View sourceView) {

        long a = System.currentTimeMillis();

        boolean foundViewGroupMethod = false;
        try {
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            foundViewGroupMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!foundViewGroupMethod) {
            AppLog.logWarn(null, StringDecoder.decode(""));
            List<View> views = new ArrayList<>();
            views.add(sourceView);
            trackExposure(root, views);
        }
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Replaces the context used by a later first getMediaView call; an already built nativeView
     * keeps the old one.
     */
    public void setContext(Context context) {
        long a = System.currentTimeMillis();
        this.context = context;
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Returns the response's description text.
     */
    @Override
    public String getAdvertiser() {
        long a = System.currentTimeMillis();
        String s = target.getDesc();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return s;
    }

    /**
     * Returns the response's brand name.
     */
    @Override
    public String getCoverUrl() {
        long a = System.currentTimeMillis();
        String s = target.getBrandName();
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return s;
    }

    /**
     * Chooses the download label when isVideoAd is true and the detail label otherwise. Resources
     * come from AppSdk's application rather than the stored context, so this works when context is
     * null.
     */
    @Override
    public String getErrorMessage() {
        long a = System.currentTimeMillis();
        String s = AppSdk.getApplication().getResources()
                .getString(isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
        return s;
    }

    /**
     * Registers nothing when target is null or the view list is null or empty. The whole list is
     * passed both as the click views and as the second view list.
     */
    @Override
    public void trackExposure(@NonNull ViewGroup rootView, @NonNull List<View> componentViews) {

        long a = System.currentTimeMillis();

        if (target != null && componentViews != null && componentViews.size() > 0) {

            // A null root is replaced by the first view when it is a ViewGroup, else by that
            // view's parent cast to ViewGroup, else it stays null.
            if (rootView == null) {
                View v = componentViews.get(0);
                if (v instanceof ViewGroup) {
                    rootView = (ViewGroup) v;
                } else if (v.getParent() != null) {
                    rootView = (ViewGroup) v.getParent();
                } else {
                    rootView = null;
                }
            }
            // Copied into an effectively final local so the listener can pass it to
            // recordImpression.
            View finalRootView = rootView;
            target.registerViewForInteraction(rootView, componentViews, componentViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    // On exposure the impression is recorded on the resolved root before
                    // postExposure notifies the base class.
                    long b = System.currentTimeMillis();

                    AppLog.logWarn(null, StringDecoder.decode(""));

                    ((NativeResponse) getAdResponse(BaiduNativeAd.this)).recordImpression(finalRootView);
                    postExposure();
                    long c = System.currentTimeMillis();
                    if ((c - b) > 1738832707301L) {
                        System.out.println(c - b + "");
                    }
                }

                // Exposure failures are ignored; no callback reaches the base class.
                @Override
                public void onADExposureFailed(int i) {
                    long b = System.currentTimeMillis();
                    long c = System.currentTimeMillis();
                    if ((c - b) > 1738832707301L) {
                        System.out.println(c - b + "");
                    }
                }

                // Status changes are only logged.
                @Override
                public void onADStatusChanged() {

                    long b = System.currentTimeMillis();

                    AppLog.logWarn(null, StringDecoder.decode(""));


                    long c = System.currentTimeMillis();
                    if ((c - b) > 1738832707301L) {
                        System.out.println(c - b + "");
                    }
                }

                // Each click is logged and forwarded through postAdClicked.
                @Override
                public void onAdClick() {

                    long b = System.currentTimeMillis();

                    AppLog.logWarn(null, StringDecoder.decode(""));
                    postAdClicked();

                    long c = System.currentTimeMillis();
                    if ((c - b) > 1738832707301L) {
                        System.out.println(c - b + "");
                    }
                }

                // Union clicks are logged but, unlike onAdClick, are not forwarded to
                // postAdClicked.
                @Override
                public void onAdUnionClick() {


                    long b = System.currentTimeMillis();

                    AppLog.logWarn(null, StringDecoder.decode(""));

                    long c = System.currentTimeMillis();
                    if ((c - b) > 1738832707301L) {
                        System.out.println(c - b + "");
                    }
                }
            });
        }

        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }
    }

    /**
     * Returns the wrapped response as Object, so callers such as onADExposed cast it back to
     * NativeResponse.
     */
    public static Object getAdResponse(BaiduNativeAd baiduNativeAd) {

        long a = System.currentTimeMillis();
        Object response = baiduNativeAd.target;
        long b = System.currentTimeMillis();
        if ((b - a) > 1738832707301L) {
            System.out.println(b - a + "");
        }

        return response;

    }
}
