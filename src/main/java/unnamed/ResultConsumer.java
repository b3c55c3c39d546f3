/*
 * Generic single-method callback that receives one result value of type T.
 */
package unnamed;

public interface ResultConsumer<T> {
    void onResult(T data);
}
