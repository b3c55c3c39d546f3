package unnamed

import java.io.File
import kotlin.io.walk as fileTreeWalk

/**
 * Returns a [FileTreeWalk] walk over [this].
 *
 * @param direction Walk direction, either [FileWalkDirection.TOP_DOWN] or [FileWalkDirection.BOTTOM_UP].
 * [FileWalkDirection.TOP_DOWN] by default.
 * @see FileTreeWalk
 */
fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk =
    fileTreeWalk(direction)

/**
 * Returns a [FileTreeWalk] walk over [this] in [FileWalkDirection.BOTTOM_UP] direction.
 *
 * @see FileTreeWalk
 */
fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)

/**
 * Returns a [FileTreeWalk] walk over [this] in [FileWalkDirection.TOP_DOWN] direction.
 *
 * @see FileTreeWalk
 */
fun File.walkTopDown(): FileTreeWalk = walk(FileWalkDirection.TOP_DOWN)
