package unnamed;

/** Holds one value, given when it is made. */
public abstract class BaseValueHolder<T> {

    protected final T value;

    public BaseValueHolder(T value) {
        this.value = value;
    }
}
