package unnamed;

/** A controller's record of one ad. */
public class AdRecord {
}
