/*
 * Supplies the stored value, passing it to Guards.Checker.checkNotNull before returning it.
 */
package unnamed;

public final class ValueSupplier implements Supplier {
  public final ValueModule.Value value;

  public ValueSupplier(ValueModule.Value value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    ValueModule.Value result = value;
    Guards.Checker.checkNotNull(result);
    return result;
  }
}
