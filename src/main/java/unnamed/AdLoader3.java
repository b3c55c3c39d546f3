/*
 * Contract for loading an ad, reporting the outcome through a LoadCallback.
 */
package unnamed;

import android.content.Context;

public interface AdLoader3
{
    void loadAd(Context context, String first, String second, LoadCallback callback);
}
