/*
 * Maps a containing message default instance plus a field number to a lite generated extension.
 * add files each extension under a key built from its own containing type and number, and
 * findLiteExtensionByNumber rebuilds the same key to fetch it. Keys compare the containing
 * instance by identity, so a lookup must pass the exact default instance that the extension
 * reports.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public class ExtensionRegistry {
    private static volatile boolean initialized;
    /**
     * Every lookup on the default instance returns null. Calling add on it throws
     * UnsupportedOperationException, because Collections.emptyMap rejects put.
     */
    private static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    private final Map<ExtensionKey, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByKey;

    public static ExtensionRegistry getDefaultInstance() {
        return EMPTY_REGISTRY;
    }

    public static ExtensionRegistry newInstance() {
        return new ExtensionRegistry();
    }

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap<ExtensionKey, GeneratedMessageLite.GeneratedExtension<?, ?>>();
    }

    // Backs the shared empty registry with an immutable empty map.
    private ExtensionRegistry(boolean empty) {
        this.extensionsByKey = Collections.emptyMap();
    }

    /**
     * Add an extension from a lite generated file to this registry.
     */
    public final void add(
            GeneratedMessageLite.GeneratedExtension<?, ?> extension) {
        // A second extension with the same containing type and number replaces the first one.
        extensionsByKey.put(new ExtensionKey(extension.getContainingTypeDefaultInstance(),
                extension.getNumber()),
                extension);
    }

    /**
     * Find an extension by containing type and field number.
     *
     * @return The extension or {@code null} if not found.
     */
    @SuppressWarnings("unchecked")
    public <ContainingType extends MessageLite>
    GeneratedMessageLite.GeneratedExtension<ContainingType, ?>
    findLiteExtensionByNumber(final ContainingType containingTypeDefaultInstance,
                              final int fieldNumber) {
        // The unchecked cast matches the stored entry because add keyed it by the extension's own
        // containing type. A miss returns null.
        return (GeneratedMessageLite.GeneratedExtension<ContainingType, ?>)
                extensionsByKey.get(new ExtensionKey(containingTypeDefaultInstance, fieldNumber));
    }

    /** A (containing type, field number) pair. */
    public static final class ExtensionKey {
        private final Object containingTypeDefaultInstance;
        private final int fieldNumber;

        public ExtensionKey(Object containingTypeDefaultInstance,
                            int fieldNumber) {
            this.containingTypeDefaultInstance = containingTypeDefaultInstance;
            this.fieldNumber = fieldNumber;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey other = (ExtensionKey) obj;
            // This uses identity rather than equals on the containing instance, so two equal but
            // distinct instances give different keys.
            return containingTypeDefaultInstance == other.containingTypeDefaultInstance
                    && fieldNumber == other.fieldNumber;
        }

        @Override
        public int hashCode() {
            // This agrees with equals because equal keys share one instance. For example, identity
            // hash 2 and field 5 give 2*65535+5 = 131075, and larger products wrap in int
            // arithmetic.
            return System.identityHashCode(containingTypeDefaultInstance) * ((1 << 16) - 1)
                    + fieldNumber;
        }
    }
}
