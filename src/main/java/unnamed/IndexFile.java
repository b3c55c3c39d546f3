package unnamed;

/** The layout of an index file: its header and the entries it lists. */
public final class IndexFile {
    private IndexFile() {
    }

    public static class Header {
        public boolean bigEndian;
    }

    /** An entry: where its data starts and how long it is. */
    public static class BaseEntry {
        public long offset;
        public long size;
    }
}
