package unnamed;

/** A change a completion listener is told of. */
public interface ChangeEvent {
}
