package unnamed;

/** The view holder of a GDT native ad, kept as the SDK's adapter hands it on. */
public class LossReportingListener implements AdLoaderListener {
    public final AdLoaderListener wrapped;

    public LossReportingListener(AdLoaderListener wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void bind(BaseNativeAd<?> ad) {
        wrapped.bind(ad);
    }
}
