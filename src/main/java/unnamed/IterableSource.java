package unnamed;

/** Gives the elements related to a value as an iterable. */
public interface IterableSource {
    Iterable asIterable(Object value);

    Iterable toIterable(Object value);
}
