/*
 * Base for wrappers whose toString is the toString of the object that subclasses return from
 * delegate().
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class ForwardingObject {
	public abstract Object delegate();

	@Override
	public String toString() {
		return delegate().toString();
	}
}
