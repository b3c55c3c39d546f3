/*
 * Reverses a comparator by swapping its arguments; reversed() returns the wrapped one.
 */
package unnamed

import java.util.Comparator

internal class ReversedComparator<T>(
  val comparator: Comparator<T>
) : Comparator<T> {
  override fun compare(a: T, b: T): Int = comparator.compare(b, a)

  override fun reversed(): Comparator<T> = comparator
}
