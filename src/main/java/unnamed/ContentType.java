package unnamed;

/** The kind of content an item holds. */
public interface ContentType {
}
