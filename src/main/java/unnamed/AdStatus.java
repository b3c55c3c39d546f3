package unnamed;

/** A state an ad reports while it is up (a video's progress, a download), by its code. */
public class AdStatus {
    public final int code;

    public AdStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
