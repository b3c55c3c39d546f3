package unnamed;

/** Where a download goes, as the progress listener hears of it. */
public interface DownloadTarget {
}
