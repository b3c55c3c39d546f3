package unnamed;

/** The playback sessions of a player, as its analytics pieces hear of them. */
public interface SessionEvents {
    /** Told when a session starts or ends. */
    interface Listener {
    }
}
