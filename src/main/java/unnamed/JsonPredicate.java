/*
 * Test on a JSONObject for a given trigger key that returns whether it matches.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonPredicate {
    boolean check(String triggerKey, JSONObject jsonObj);
}
