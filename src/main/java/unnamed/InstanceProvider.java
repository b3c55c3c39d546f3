package unnamed;

/**
 * Supplier that always returns the one Analytics object passed at construction.
 */
public final class InstanceProvider implements Supplier {
   public final Analytics instance;

   public InstanceProvider(Analytics instance) {
      this.instance = instance;
   }

   @Override
   public final Object get() {
      // A null instance fails here on each get, not in the constructor.
      Provision.Checks.checkNotNull(instance);
      return instance;
   }
}
