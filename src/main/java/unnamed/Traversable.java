package unnamed;

/** What a visitor can walk. */
public interface Traversable {
}
