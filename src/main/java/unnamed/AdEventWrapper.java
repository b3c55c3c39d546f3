package unnamed;

import android.widget.TextView;

/** The text holder of a GDT native ad: hands on to the holder it wraps. */
public class AdEventWrapper implements TextViewProvider {
    private final TextViewProvider wrapped;

    public AdEventWrapper(TextViewProvider wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void bind(BaseNativeAd<?> ad) {
        wrapped.bind(ad);
    }

    @Override
    public void setMaxLines(int count) {
        wrapped.setMaxLines(count);
    }

    @Override
    public TextView getTextView() {
        return wrapped.getTextView();
    }
}
