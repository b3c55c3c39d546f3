package unnamed;

/** The format of a track, as the event logger reports it. */
public interface FormatInfo {
}
