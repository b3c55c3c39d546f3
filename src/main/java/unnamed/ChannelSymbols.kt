/*
 * Declares three private integer state constants, a shared ResumeToken and an empty function.
 */
package unnamed

import kotlin.jvm.JvmField

private const val STATE_INITIAL: Int = 0

private const val STATE_PENDING: Int = 1

private const val STATE_DONE: Int = 2

@JvmField
public val RESUME_TOKEN: ResumeToken = ResumeToken("RESUME_TOKEN")

public fun noOp(): Unit {
}
