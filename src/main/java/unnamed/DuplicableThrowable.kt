/*
 * Lets a throwable type produce a copy of itself, or null.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
public interface DuplicableThrowable<T> where T : Throwable, T : DuplicableThrowable<T> {

    public fun createCopy(): T?
}
