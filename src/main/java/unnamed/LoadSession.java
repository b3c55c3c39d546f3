package unnamed;

/** A load session of a controller. */
public class LoadSession {
}
