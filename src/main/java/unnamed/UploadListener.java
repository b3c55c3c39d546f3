package unnamed;

/** Hears that the stats store holds events to upload. */
public interface UploadListener {
    void onUploadReady(int state);
}
