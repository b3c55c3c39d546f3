package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** A load controller's request session, as its waterfall reports it. */
public final class AdRequestSession {
    private AdRequestSession() {
    }

    /** Reports that the session's position has sent its requests. */
    public static final class Reporter {
        private final AdLoadController controller;

        public Reporter(AdLoadController controller) {
            this.controller = controller;
        }

        public void report() {
            if (controller == null) {
                return;
            }
            PositionConfigBean bean = AdConfigCache.getPositionConfig(controller.getPositionId());
            if (bean != null) {
                AdReporter.reportAdRequestStub(AdPositionConfig.createFromBean(bean));
            }
        }
    }
}
