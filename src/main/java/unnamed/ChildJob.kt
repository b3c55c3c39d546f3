/*
 * Declares a CoroutineJob that exposes its cancellation cause; the ERROR-level deprecation makes
 * any Kotlin use fail to compile.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi

@Deprecated(
        message = "This is internal API and may be removed in the future releases",
        level = DeprecationLevel.ERROR
)
@InternalCoroutinesApi
public interface ChildJob : CoroutineJob {
    @InternalCoroutinesApi
    public fun getChildJobCancellationCause(): CancellationException
}
