package unnamed;

/** A load controller's session. */
public class AdSession {
}
