package unnamed;

/** Tracks what the ads show. */
public final class AdEventTracker {

    /** A show's extra fields for its slot's record: who placed it, its texts, its share and its strategy. */
    public static class AdEventHolder {
        public String owner;
        public String subtitle;
        public String caption;
        public double ratio;
        public double volume;
        public Strategy strategy;
    }

    /** The strategy a show came from. */
    public static class Strategy {
        private int priority;
        private String firstId;
        private String secondId;

        public int getPriority() {
            return priority;
        }

        public String getFirstId() {
            return firstId;
        }

        public String getSecondId() {
            return secondId;
        }
    }
}
