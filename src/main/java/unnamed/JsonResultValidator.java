/*
 * Parses the response as JSON and accepts it only when one string field is non-empty and equals a
 * fixed decoded value. Any parsing exception is printed and gives false. The time taken is printed
 * only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonResultValidator extends ResponseValidator {
    @Override
    public boolean validate(Context context, String response) {
        long start = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(response);
            String value = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(value)) {
                if (value.equals(StringDecoder.decode(""))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long interval = System.currentTimeMillis() - start;
            if (interval > 1738832710545L) {
                System.out.println(interval + "");
            }
        }
        return false;
    }
}
