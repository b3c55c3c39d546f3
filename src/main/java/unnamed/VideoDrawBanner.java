/*
 * Supplies the views for a video draw banner to BannerAdBase and styles its button. Each call to
 * getButtonView gives the ad_btn TextView a diagonal rounded gradient background and an optional
 * text colour, both taken from fields that setGradientColors and setTextColor can replace
 * beforehand. bindAdView wraps the ad_view_container in a BannerImageView using the style from
 * getImageStyle. Tag, title, icon and description views come from ids in the inherited adView, and
 * a separate click_view is the click target. Media and logo views are absent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class VideoDrawBanner extends BannerAdBase {

    /**
     * Two ARGB colours by default; getButtonView builds a gradient only with at least two entries,
     * and setGradientColors never stores fewer than two.
     */
    private int[] gradientColors = {0xFFF5454D, 0xFFC835F4};
    /**
     * Parsed once when the instance is created; getButtonView treats 0 as no colour to apply.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(""));

    public VideoDrawBanner(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.ad_view_container);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.ad_tag);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.ad_title);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        try {
            TextView tvBtn = adView.findViewById(R.id.ad_btn);
            if (null != gradientColors && gradientColors.length > 1) {
                // A new drawable is built on every call, running from the bottom-left to the
                // top-right corner, with a 22dp radius converted to pixels.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
                gradientDrawable.setCornerRadius(SizeUtils.dp2px(22.0F));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                tvBtn.setBackground(gradientDrawable);
            }
            // A text colour of 0 is skipped, so the TextView keeps whatever colour it already has.
            if (0 != textColor) {
                tvBtn.setTextColor(textColor);
            }
            return tvBtn;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        try {
            // No separate media view; null tells callers that there is none.
            return null;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            // The icon comes from the ad_icon id.
            return adView.findViewById(R.id.ad_icon);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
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
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        try {
            return adView.findViewById(R.id.ad_des);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @ImageStyle
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        try {
            return 2;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            return R.layout.yg_sdk_video_draw_style_layout;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @Override
    public void bindAdView() {
        long startTime = System.currentTimeMillis();
        try {
            // The style is applied before setImageRender, so the renderer is fully set up when it
            // is installed.
            BannerImageView imageView = new BannerImageView(getBannerContainer());
            imageView.setImageStyle(getImageStyle());
            setImageRender(imageView);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    /**
     * An array with two or more colours is stored as given, so later changes to it by the caller
     * show up in the next getButtonView call. A single colour is doubled, for example {0xFF000000}
     * becomes {0xFF000000, 0xFF000000}, a solid fill. A null or empty array is ignored and the
     * previous colours stay.
     */
    public void setGradientColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        try {
            if (null != colors && colors.length > 1) {
                gradientColors = colors;
            } else if (null != colors && colors.length == 1) {
                gradientColors = new int[]{colors[0], colors[0]};
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    /**
     * Not validated here; the new colour takes effect on the next getButtonView call, and 0 turns
     * text colouring off.
     */
    public void setTextColor(int textColor) {
        long startTime = System.currentTimeMillis();
        try {
            this.textColor = textColor;
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        try {
            // Unlike NewsSingleImageBanner, clicks go to a dedicated click_view rather than to the
            // button.
            return adView.findViewById(R.id.click_view);
        } finally {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1738832710679l) {
                System.out.println(executionTime + "");
            }
        }
    }

}
