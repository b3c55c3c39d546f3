/*
 * Abstract holder that passes its generic value unchanged to BaseValueHolder.
 */
package unnamed;

public abstract class ObjectHolder2<T> extends BaseValueHolder<T> {

    public ObjectHolder2(T value) {
        super(value);
    }
}
