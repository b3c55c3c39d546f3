package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs a request's block on the IO dispatcher and hands back its result. */
suspend fun <T> awaitResult(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
