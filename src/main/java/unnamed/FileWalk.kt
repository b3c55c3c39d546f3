package unnamed

import java.io.File

/**
 * Returns a [rt3] walk over [this].
 *
 * @param direction Walk direction, either [FileWalkDirection.TOP_DOWN] or [FileWalkDirection.BOTTOM_UP].
 * [FileWalkDirection.TOP_DOWN] by default.
 * @see rt3
 */
fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): rt3 =
    rt3(this, direction)

/**
 * Returns a [rt3] walk over [this] in [FileWalkDirection.BOTTOM_UP] direction.
 *
 * @see rt3
 */
fun File.walkBottomUp(): rt3 = walk(FileWalkDirection.BOTTOM_UP)

/**
 * Returns a [rt3] walk over [this] in [FileWalkDirection.TOP_DOWN] direction.
 *
 * @see rt3
 */
fun File.walkTopDown(): rt3 = walk(FileWalkDirection.TOP_DOWN)
