package unnamed

import kotlin.coroutines.CoroutineContext

internal interface ContextOwner {
    val coroutineContext: CoroutineContext
}
