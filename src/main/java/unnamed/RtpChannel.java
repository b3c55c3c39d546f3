package unnamed;

/** Data of an RTP channel. */
public final class RtpChannel {
    private RtpChannel() {
    }

    /** What a channel starts with. */
    public interface InitData {
    }
}
