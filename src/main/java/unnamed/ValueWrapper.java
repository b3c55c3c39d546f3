/*
 * Abstract generic base that only forwards its value to the BaseValueHolder constructor.
 */
package unnamed;

public abstract class ValueWrapper<T> extends BaseValueHolder<T> {

    public ValueWrapper(T value) {
        super(value);
    }

}
