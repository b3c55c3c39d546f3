/*
 * Formats a file, an optional second file and an optional reason into one message, so
 * describe(File("a"), File("b"), "busy") gives "a -> b: busy", and null parts are left out.
 */
package unnamed

import java.io.File

public fun describe(file: File, other: File?, reason: String?): String = buildMessage(file, other, reason)

private fun buildMessage(file: File, other: File?, reason: String?): String =
    StringBuilder(file.toString()).apply {
        if (other != null) append(" -> $other")
        if (reason != null) append(": $reason")
    }.toString()
