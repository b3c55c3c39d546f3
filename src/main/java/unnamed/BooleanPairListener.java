/*
 * Callback that gets a boolean's previous and new value.
 */
package unnamed;

public interface BooleanPairListener {
	void onChanged(boolean oldValue, boolean newValue);
}
