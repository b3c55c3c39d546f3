package unnamed;

/** What a media load did, as the event logger reports it. */
public interface MediaLoadInfo {
}
