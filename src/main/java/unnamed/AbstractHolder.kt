package unnamed

/** A holder of one value of type [T], made only by its subclasses. */
abstract class AbstractHolder<T>
