/*
 * The private constructor means only code inside this class can subclass it.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public abstract class SealedCollectionBase<E> {

    private SealedCollectionBase() {}
}
