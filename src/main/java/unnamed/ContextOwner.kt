package unnamed

/** kotlinx's coroutine scope under the name the app's copied request pieces use, so that its scopes fit them. */
typealias ContextOwner = kotlinx.coroutines.CoroutineScope
