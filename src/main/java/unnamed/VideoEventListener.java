package unnamed;

/** Hears a video player's events, as the event logger hands them on. */
public interface VideoEventListener {
}
