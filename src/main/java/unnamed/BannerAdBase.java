package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * Base of the native ad styles: inflates the style's layout for the container and draws a native ad in it: title,
 * description, button and icon, the picture or video in the banner container, a close view that takes the ad away,
 * and the click view handed to the ad. A style names its layout and views; by default the plain native layout.
 */
public abstract class BannerAdBase implements TextViewProvider {
    private final Context context;
    public final ViewGroup container;
    public final View adView;
    private BannerRenderBase imageRender;

    public BannerAdBase(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        adView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    }

    public Context getContext() {
        return context;
    }

    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style;
    }

    public ViewGroup getBannerContainer() {
        return adView.findViewById(R.id.fl_ad_img);
    }

    public ImageView getTagView() {
        return adView.findViewById(R.id.iv_tag);
    }

    public TextView getTitleView() {
        return adView.findViewById(R.id.tv_ad_title);
    }

    public TextView getDescView() {
        return adView.findViewById(R.id.tv_ad_desc);
    }

    public TextView getButtonView() {
        return adView.findViewById(R.id.tv_ad_btn);
    }

    public ImageView getIconView() {
        return adView.findViewById(R.id.iv_ad_icon);
    }

    public View getCloseView() {
        return adView.findViewById(R.id.close_btn);
    }

    public View getClickView() {
        return getButtonView();
    }

    public TextView getAdIconNameView() {
        return null;
    }

    public ImageView getLogoView() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public ViewGroup getShakeContainer() {
        return null;
    }

    public ImageView getPlaceholderImage() {
        return null;
    }

    /** Sets up what draws the ad's picture or video: by default in the banner container. */
    public void bindAdView() {
        setImageRender(new BannerImageView(getBannerContainer()));
    }

    public void setImageRender(BannerRenderBase imageRender) {
        this.imageRender = imageRender;
    }

    /** The ad was taken away. */
    public void release() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setMaxLines(int count) {
        if (getTitleView() != null) {
            getTitleView().setMaxLines(count);
        }
    }

    @Override
    public TextView getTextView() {
        return getTitleView();
    }

    @Override
    public void bind(BaseNativeAd<?> ad) {
        setText(getTitleView(), ad.getTitle());
        setText(getDescView(), ad.getDescription());
        setText(getButtonView(), ad.getButtonText());
        if (getIconView() != null && ad.getIconRes() != 0) {
            getIconView().setImageResource(ad.getIconRes());
        }
        bindAdView();
        if (imageRender != null) {
            imageRender.bind(ad);
        }
        if (getCloseView() != null) {
            getCloseView().setOnClickListener(v -> {
                container.removeAllViews();
                onVisibilityChanged(false);
                release();
                ad.postAdClosed();
            });
        }
        container.removeAllViews();
        container.addView(adView);
        ad.bindView(container, getClickView());
    }

    private static void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }
}
