/*
 * Declares one method taking a Context, a list of Uris and a UriLoadCallback.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface UriLoader {
    void loadUris(Context context, ArrayList<Uri> arrayList, UriLoadCallback listener);
}
