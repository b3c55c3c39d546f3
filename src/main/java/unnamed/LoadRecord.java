package unnamed;

/** A record of one load of a controller. */
public class LoadRecord {
}
