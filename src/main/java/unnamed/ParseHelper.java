package unnamed;

/** Reads the ad set-up answers. */
public class ParseHelper {
}
