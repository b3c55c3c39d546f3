/*
 * Obtains each value from a BoundedValuePool built with 5, passing the input and a
 * DefaultValueFactory. It prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

public class PooledValueTimer implements ValueProvider {

    private final ValuePool<Object> pool;
    private final ValueFactory<Object> factory;

    public PooledValueTimer() {
        pool = new BoundedValuePool(5);
        factory = new DefaultValueFactory();
    }

    @Override
    public Object acquire(Object input) {
        long start = System.currentTimeMillis();
        Object data = pool.obtain(input, factory);
        long interval = System.currentTimeMillis() - start;
        if (interval > 1738832710554L) {
            System.out.println(interval + "ms)");
        }
        return data;
    }
}
