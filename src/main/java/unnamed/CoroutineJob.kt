/*
 * An internal Job that attaches child jobs. Error-level deprecation stops ordinary code from
 * compiling against it.
 */
package unnamed

import kotlin.DeprecationLevel
import kotlinx.coroutines.InternalCoroutinesApi

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
internal interface CoroutineJob : Job {
  @InternalCoroutinesApi
  fun attachChild(child: ChildJob)
}
