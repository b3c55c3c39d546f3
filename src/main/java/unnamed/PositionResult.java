/*
 * Mutable holder for a position and a flag saying whether it holds one.
 */
package unnamed;

public class PositionResult {
	public long position;

	public boolean hasPosition;
}
