/*
 * Exposes three named ResumeToken sentinels as JVM static fields, so Java callers read them
 * directly without a getter.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public object Symbols {
    @JvmField val NULL = ResumeToken("NULL")
    @JvmField val UNINITIALIZED = ResumeToken("UNINITIALIZED")
    @JvmField val DONE = ResumeToken("DONE")

    @JvmStatic
    public fun markDone() {

    }

    @JvmStatic
    public fun markNull() {

    }

    @JvmStatic
    public fun markUninitialized() {

    }
}
