package unnamed;

/** The media downloads, as their event helpers see them. */
public interface DownloadController {
    /** Told of the downloads' changes. */
    interface DownloadListener {
    }
}
