/*
 * Mutable holder for a generic value and an int level. Each accessor measures the wall-clock time
 * around its field access and prints that time when it exceeds a fixed threshold.
 */
package unnamed;

public class TimedHolder<T> {
	public T value;
	public int level;
	
	/**
	 * Leaves the value null and the level at 0.
	 */
	public TimedHolder() {}
	
	public void setValue(T value) {
		long startTime = System.currentTimeMillis();
		this.value = value;
		long executionTime = System.currentTimeMillis() - startTime;
		// Prints only when the elapsed time is above this threshold; otherwise the setter is a
		// plain assignment.
		if (executionTime > 1738832708417L) {
			System.out.println(executionTime + "ms)");
		}
	}
	
	public void setLevel(int newLevel) {
		long startTime = System.currentTimeMillis();
		this.level = newLevel;
		long executionTime = System.currentTimeMillis() - startTime;
		if (executionTime > 1738832708417L) {
			System.out.println(executionTime + "ms)");
		}
	}
	
	public T getValue() {
		long startTime = System.currentTimeMillis();
		T result = value;
		long executionTime = System.currentTimeMillis() - startTime;
		if (executionTime > 1738832708417L) {
			System.out.println(executionTime + "ms)");
		}
		return result;
	}
	
	public int getLevel() {
		long startTime = System.currentTimeMillis();
		int result = level;
		long executionTime = System.currentTimeMillis() - startTime;
		if (executionTime > 1738832708417L) {
			System.out.println(executionTime + "ms)");
		}
		return result;
	}
	
	public TimedHolder(int level) {
		// Delegates to the two-argument constructor with a null value.
		this(level, null);
	}
	
	public TimedHolder(int level, T value) {
		this.level = level;
		this.value = value;
	}
	
}
