package unnamed;

/** Draws a native ad's picture or video in a style's banner container. */
public abstract class BannerRenderBase {
    public abstract void bind(BaseNativeAd<?> baseNativeAd);
}
