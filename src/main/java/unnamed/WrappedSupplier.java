/*
 * Supplier that returns the wrapped Resource on each get, after a not-null precondition check.
 */
package unnamed;



public final class WrappedSupplier implements Supplier {
		public final Resource delegate;

		public WrappedSupplier(Resource resource) {
				this.delegate = resource;
		}

		@Override
		public final Object get() {
				Resource resource = this.delegate;
				ResourceChecks.Preconditions.checkNotNull(resource);
				return resource;
		}
}
