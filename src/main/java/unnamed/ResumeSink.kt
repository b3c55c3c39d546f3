/*
 * Declares a receiver offered values through tryResume, which yields a ResumeToken or null, and
 * through completeResume.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(InternalCoroutinesApi::class)
interface ResumeSink<in E> {
    fun tryResume(value: E, idempotent: LockFreeLinkedListNode.PrepareOp?): ResumeToken?
    fun completeResume(value: E)
    val result: Any
}
