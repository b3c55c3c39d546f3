/*
 * Supplies the views for one banner ad style to BannerAdBase: title, description and button are
 * looked up by id in the inherited adView, and tag, media and logo views are reported as absent
 * with null. bindAdView wraps the news_single_img container in a BannerImageView with a
 * rounded-corner radius and installs it as the image renderer. getLayoutId names the layout
 * resource for this style, and the button view is reused as the click target. The class keeps no
 * state of its own beyond what the base class holds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageBanner extends BannerAdBase {


    /**
     * Passes context and container straight to BannerAdBase; nothing else is set up here.
     */
    public NewsSingleImageBanner(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {

        long startTime = System.currentTimeMillis();

        // findViewById returns null when adView has no view with this id, so callers get null
        // rather than an exception.
        ViewGroup mContainer = adView.findViewById(R.id.news_single_img);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1738832710667l) {
            System.out.println(executionTime + "ms)");
        }


        return mContainer;

    }


    @Override
    public ImageView getTagView() {
        // Each method reads currentTimeMillis before and after its body and prints the difference
        // only when it exceeds the constant in the comparison; because the check sits in finally,
        // it also runs on an early return or a thrown exception.
        long startTime = System.currentTimeMillis();

        try {


            // This style has no tag image, so null is returned and callers must null-check it.
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        try {


            // The title TextView comes from the news_title id in adView.
            return adView.findViewById(R.id.news_title);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();

        try {


            // The same tv_btn lookup also feeds getClickView.
            return adView.findViewById(R.id.tv_btn);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @Override
    public void bindAdView() {
        long startTime = System.currentTimeMillis();

        try {


            // The renderer draws into the container from getBannerContainer, and the corner radius
            // is read from a dimension resource already converted to pixels.
            setImageRender(new BannerImageView(getBannerContainer(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();

        try {


            // Layout resource for this style; the ids looked up in the other methods are expected
            // to exist in it.
            return R.layout.yg_sdk_native_ad_style_15;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }

    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();

        try {


            // No media view for this style; null tells callers that there is none.
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();

        try {


            // No logo view for this style, so null is returned.
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();

        try {


            // The description text comes from the news_info id.
            return adView.findViewById(R.id.news_info);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        try {


            // Clicks are bound to the button, so the click view and the button view are the same
            // object.
            return getButtonView();
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710667l) {
                System.out.println(executionTime + "ms)");
            }
        }
    }


}
