/*
 * Extends AdLoaderListener with access to a TextView and a max-lines setter.
 */
package unnamed;

import android.widget.TextView;

public interface TextViewProvider extends AdLoaderListener {
    void setMaxLines(int count);

    TextView getTextView();
}
