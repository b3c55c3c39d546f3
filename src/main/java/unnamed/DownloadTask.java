package unnamed;

/** A file download, as the download listeners hear of it. */
public interface DownloadTask {
}
