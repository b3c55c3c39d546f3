package unnamed;

/** The module whose value a {@link ValueSupplier} provides. */
public final class ValueModule {
    private ValueModule() {
    }

    /** The value the module binds; its users read nothing of it. */
    public static final class Value {
    }
}
