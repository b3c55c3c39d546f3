package unnamed;

/** Walks a tree of declarations, with data of type D, answering R. */
public interface Visitor<R, D> {
}
