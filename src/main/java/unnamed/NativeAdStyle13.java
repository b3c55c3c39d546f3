/*
 * Builds a banner-style native ad view on the layout yg_sdk_native_ad_style_7. Each view getter
 * looks up one child by resource id inside adView, a field inherited from BannerAdBase, so those
 * ids must exist in that layout. findViewById returns null for an id that is absent. bindAdView
 * installs a BannerImageView around the banner container as the image renderer, which makes it
 * depend on getBannerContainer finding fl_ad_img. The action button tv_ad_btn serves as both the
 * button view and the click view, and no placeholder image is provided.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdStyle13 extends BannerAdBase {
    public NativeAdStyle13(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // This container is what bindAdView wraps, so renaming or removing fl_ad_img in the
            // layout changes what the image renderer receives.
            return adView.findViewById(R.id.fl_ad_img);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.iv_tag);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public TextView getAdIconNameView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.tv_ad_icon_name);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.tv_ad_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public void bindAdView() {
        long startTime = System.currentTimeMillis();
        try {
            // Runs a fresh lookup each time it is called, so adView must already hold the inflated
            // content before this method is called.
            setImageRender(new BannerImageView(getBannerContainer()));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // The resource is named style_7 even though the class is numbered 13. Every id looked
            // up in this class has to be present in this layout.
            return R.layout.yg_sdk_native_ad_style_7;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.close_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.iv_ad_icon);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // Annotated @Nullable, so callers must handle a layout with no fl_shake_group.
            return adView.findViewById(R.id.fl_shake_group);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public ImageView getPlaceholderImage() {
        long startTime = System.currentTimeMillis();
        try {
            // This style has no placeholder image, so callers always receive null here.
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.tv_ad_title);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // Uses the same id as getButtonView, so taps are captured on the button itself. The
            // @NonNull contract holds only while tv_ad_btn stays in the layout.
            return adView.findViewById(R.id.tv_ad_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710676L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
