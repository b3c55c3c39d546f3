package unnamed;

/** Hears a position's set-up. */
public interface PositionConfigCallback {
}
