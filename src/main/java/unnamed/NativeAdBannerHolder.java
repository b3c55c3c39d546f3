/*
 * Fills the BannerAdBase slots from the yg_sdk_native_ad_style_28 layout by looking up each child
 * view of adView by id. It styles the marquee at construction and stops it on every visibility
 * change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdBannerHolder extends unnamed.BannerAdBase  {
    private final View marqueeView;

    public NativeAdBannerHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // adView is already set by the superclass constructor. The marquee may be missing from the
        // layout, so it is checked for null before the casts.
        marqueeView= adView.findViewById(R.id.adMarqueeView);
        if (marqueeView!=null){
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView)marqueeView).setMultiColors(new int[]{-12919553,-569857,-11927743},new int[]{-42663,-786638,-11796484});
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return adView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getTagView() {
        return adView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getTitleView() {
        return adView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getButtonView() {
        return adView.findViewById(R.id.tv_ad_btn);
    }

    /**
     * Has nothing of its own to free.
     */
    @Override
    public void release() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_28;
    }

    @Override
    public View getCloseView() {
        return adView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return adView.findViewById(R.id.tv_ad_icon);
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view, so callers get null.
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        super.onVisibilityChanged(z);
        // Stops on both show and hide. It is passed marqueeView even when that is null.
        AdMarqueeHelper.stopMarquee(marqueeView);
    }
    @Override
    public TextView getDescView() {
        return adView.findViewById(R.id.tv_ad_desc);
    }

    @NonNull
    @Override
    public View getClickView() {
        // The click target is the same view as getButtonView.
        return adView.findViewById(R.id.tv_ad_btn);
    }
}
