package unnamed;

import android.view.ViewGroup;

/** Where an ad is shown: the view group a screen gives the ad controller (set under the screens' several names). */
public class AdContainer {
    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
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
}
