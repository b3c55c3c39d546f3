/*
 * Shows a native ad's media inside a caller-supplied container and sizes the container to fit it.
 * bind either downloads the ad's first image URL into a newly created ImageView or adds the ad's
 * own media view. For images, the loader callback posts the bitmap to applyBitmap, which sets the
 * container height from the bitmap's ratio; if the container has no width yet, it waits for a
 * layout pass first. A failed load is retried once through tryStartLoad. For media views,
 * videoMode selects adjustImageHeight or adjustViewAspect, and both wait for global layout to read
 * real sizes, so setImageStyle and setVideoMode must be called before bind to take effect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerImageView extends BannerRenderBase {
    public static final String TAG = StringDecoder.decode("");
    public static final int DEFAULT_STYLE = 1;
    /**
     * Value 1 (the default) takes the vertical-image branches in adjustImageHeight and
     * applyBitmap; any other value takes the ratio-preserving branches there.
     */
    @ImageStyle
    private int imageStyle = DEFAULT_STYLE;

    /**
     * In bind, 0 routes a media view to adjustImageHeight and 1 to adjustViewAspect; any other
     * value adds the view without resizing it.
     */
    @VideoMode
    private int videoMode = 0;

    /**
     * Set in bind from the ad's first URL and read again by displayImage on a retry, so the retry
     * loads the same URL.
     */
    private String imageUrl;
    /**
     * Host for the created views; its width drives every height calculation below.
     */
    public ViewGroup container;
    private boolean circleImage;
    private boolean useCustomCorners;
    /**
     * -1 means no uniform radius; createImageView applies it only when it is greater than 0.
     */
    private int cornerRadius;
    private int cornerTopLeft, cornerBottomLeft, cornerTopRight, cornerBottomRight;
    /**
     * Counts only retry attempts made through tryStartLoad; the first load from bind does not
     * increment it.
     */
    private int loadCount;
    private boolean layoutListenerAdded = false; // 标记是否已添加监听器
    /**
     * The layout listener in applyBitmap calls applyBitmap again only when this counter goes from
     * 0 to 1.
     */
    private final AtomicInteger pendingLayoutCount = new AtomicInteger(0); // 记录排队次数

    public BannerImageView(ViewGroup container) {
        this(container, false);
    }

    public BannerImageView(ViewGroup container, boolean circleImage) {
        this(container, circleImage, -1);
    }

    public BannerImageView(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * When circleImage is true, createImageView ignores cornerRadius because the circle check
     * comes first.
     */
    public BannerImageView(ViewGroup container, boolean circleImage, int cornerRadius) {
        this.container = container;
        this.circleImage = circleImage;
        this.cornerRadius = cornerRadius;
        this.loadCount = 0;
    }

    /**
     * Arguments arrive clockwise from top-left, but createImageView passes them to setCusCorner as
     * top-left, bottom-left, top-right, bottom-right.
     */
    public BannerImageView(ViewGroup container, int cornerTopLeft, int cornerTopRight, int cornerBottomRight, int cornerBottomLeft) {
        this.container = container;
        this.circleImage = false;
        this.useCustomCorners = true;
        this.cornerRadius = -1; // 默认不使用统一圆角
        this.cornerTopLeft = cornerTopLeft;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.loadCount = 0;
    }

    // 加载失败时重试，最多只重新加载一次
    private void tryStartLoad(ImageLoadListener imageLoadListener) {
        // The first failure makes loadCount 1 and reloads; a second failure makes it 2 and stops,
        // so an image gets at most two attempts in total.
        loadCount++;
        AppLog.logInfo(TAG, StringDecoder.decode("") + loadCount);
        if (loadCount > 1) {
            AppLog.logError(TAG, StringDecoder.decode(""));
            return;
        }
        AppLog.logInfo(TAG, StringDecoder.decode(""));
        displayImage(imageLoadListener);
    }

    private void displayImage(ImageLoadingCallback imageLoadListener) {
        // A null or empty URL skips the load, so no callback fires and the ImageView stays empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageManager.getInstance().displayImage(imageUrl, DisplayOptions.defaultOptions(), imageLoadListener);
        }
    }

    /**
     * 根据目标视图的实际宽高比调整其尺寸
     * 横屏内容按原比例铺满容器宽度，竖屏内容按16:9计算高度
     *
     * @param targetView 目标视图，可以是普通View或MediaViewLayout
     */
    public void adjustViewAspect(View targetView) {
        // 添加全局布局监听器，确保在布局完成后获取真实宽度
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取目标视图的实际尺寸
                View actualTargetView;

                // 如果是MediaViewLayout类型，获取其内部的MediaViewLayout
                if (targetView instanceof MediaViewLayout) {
                    // Only the inner view is measured and resized; the listener stays registered
                    // on the outer targetView.
                    actualTargetView = ((MediaViewLayout) targetView).getMediaViewLayout();
                } else {
                    actualTargetView = targetView;
                }

                // 获取目标视图的实际宽高
                int targetWidth = actualTargetView.getWidth();
                int targetHeight = actualTargetView.getHeight();

                // 宽高为0时不处理
                if (targetWidth == 0 || targetHeight == 0) {
                    // Returning without removing the listener lets the next layout pass try again
                    // once sizes exist.
                    return;
                }

                // 计算真实宽高比
                double contentRatio = (double) targetWidth / targetHeight;

                double expectedRatio;
                boolean isPortrait;
                // 横屏使用原始比例，竖屏按16:9计算
                if (targetHeight < targetWidth) {
                    isPortrait = false;
                    expectedRatio = contentRatio;
                } else {
                    expectedRatio = 16f / 9f;
                    isPortrait = true;
                }

                // 获取容器的当前宽度
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // 计算期望高度及对应宽度
                int newHeight = (int) ((float) containerWidth / expectedRatio);
                int viewWidth = (int) ((float) newHeight * contentRatio);

                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + targetWidth + StringDecoder.decode("") + targetHeight);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + containerHeight);

                // 只有当尺寸需要改变时才调整
                if (newHeight != containerHeight || viewWidth != containerWidth) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + newHeight);
                    // 调整视图尺寸
                    actualTargetView.getLayoutParams().height = newHeight;
                    if (viewWidth != 0) {
                        actualTargetView.getLayoutParams().width = viewWidth;
                    }
                    // 如果是竖屏，设置背景颜色
                    if (isPortrait) {
                        targetView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    // 应用新的布局参数
                    container.requestLayout();
                    // 移除监听器，避免重复调用
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void adjustImageHeight(View targetView) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 视图有宽高后才移除监听器，避免重复调用
                if (targetView.getWidth() == 0 || targetView.getHeight() == 0) {
                    return;
                }
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取视图的真实宽高
                int realWidth = targetView.getWidth();
                int realHeight = targetView.getHeight();
                // 计算视图的宽高比
                double aspectRatio = (double) realWidth / realHeight;

                float expectedRatio = 16f / 9f;
                double newAspectRatio = aspectRatio;
                boolean isImageVertical = imageStyle == 1;
                // Example: a 1600x900 view in a 1080-wide container keeps its ratio under style 1,
                // giving height 607, but under another style 0.5625 gives 1920. A 900x1600 view
                // under style 1 uses 16:9, giving 607. Square views fall to the else-if branch.
                if (realHeight < realWidth) {
                    // 横屏内容：非竖图样式按9:16(0.5625)，否则保持原比例
                    if (!isImageVertical) {
                        newAspectRatio = 9F / 16F;
                    }
                } else if (isImageVertical) {
                    // 竖屏内容：竖图样式按16:9，否则保持原比例
                    newAspectRatio = expectedRatio;
                }

                // 获取容器的当前宽度
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // 计算期望高度
                int newHeight = (int) ((float) containerWidth / newAspectRatio);

                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + realWidth + StringDecoder.decode("") + realHeight);
                AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + containerHeight);

                if (newHeight != containerHeight) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + newHeight);
                    // 调整容器高度
                    container.getLayoutParams().height = newHeight;
                    // 应用新的布局参数
                    container.requestLayout();
                }
            }
        });
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public void applyBitmap(Bitmap bitmap, ImageView imageView) {
        AppLog.logInfo(TAG, StringDecoder.decode(""));
        // The bitmap must be non-null, since its size is read immediately.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int containerWidth = this.container.getWidth();
        // A width of 0 means the container has not been laid out yet. A one-time listener on
        // imageView removes itself and reruns applyBitmap after the next layout change, and the
        // flag keeps later calls from registering another.
        if (containerWidth == 0) {
            if (!layoutListenerAdded) {
                AppLog.logInfo(TAG, StringDecoder.decode(""));
                layoutListenerAdded = true; // 标记为已添加
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + left + StringDecoder.decode("") + top + StringDecoder.decode("") + right + StringDecoder.decode("") + bottom);
                        imageView.removeOnLayoutChangeListener(this);
                        if (pendingLayoutCount.getAndIncrement() == 0) { // 防止多次触发
                            applyBitmap(bitmap, imageView);
                        }
                    }
                });
            }
        } else {
            // 16:9 height for the container width; for example, 1080 gives 607.
            int defaultHeight = (int) (containerWidth / (16f / 9f));
            double imageAspectRatio = (double) width / height;
            int suggestedHeight;
            // A tall image (for example 800x1200, ratio 0.667) under style 1 gets the 16:9 height
            // with the default CENTER_CROP. Otherwise the height follows the image: 1200x600 in
            // 1080 width gives 540, and FIT_XY stretches the bitmap to fill it.
            if (imageStyle == 1 && imageAspectRatio <= 0.8) {
                AppLog.logInfo(TAG, StringDecoder.decode("") + defaultHeight);
                suggestedHeight = defaultHeight;
            } else {
                suggestedHeight = (int) (containerWidth / imageAspectRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppLog.logInfo(TAG, StringDecoder.decode("") + suggestedHeight);
            }
            AppLog.logInfo(TAG, StringDecoder.decode("") + width + StringDecoder.decode("") + height + StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + suggestedHeight);
            // The height is always written, but requestLayout is only requested when it differs
            // from the 16:9 default.
            container.getLayoutParams().height = suggestedHeight;
            if (defaultHeight != suggestedHeight) {
                AppLog.logInfo(TAG, StringDecoder.decode("") + defaultHeight + StringDecoder.decode("") + suggestedHeight);
                container.requestLayout();
            }
        }
        // Reached in both branches, so the bitmap is shown even while sizing waits for layout.
        imageView.setImageBitmap(bitmap);
    }

    public ImageView createImageView() {
        ImageView imageView;
        // Precedence is circle, then a positive uniform radius, then per-corner radii, then a
        // plain ImageView; the per-corner constructor sets cornerRadius to -1 so it reaches the
        // third branch.
        if (circleImage) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (cornerRadius > 0) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerRadius);
            imageView = roundImageView;
        } else if (useCustomCorners) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            // 使用setCusCorner方法设置四个角的圆角
            roundImageView.setCusCorner(cornerTopLeft, cornerBottomLeft, cornerTopRight, cornerBottomRight);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(container.getContext());
        }
        // CENTER_CROP is the default; applyBitmap switches to FIT_XY when the height follows the
        // image ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    public void bind(BaseNativeAd<?> baseNativeAd) {
        // Without a container or ad there is nothing to add, so bind does nothing.
        if (container == null || baseNativeAd == null) {
            return;
        }
        View mediaView = baseNativeAd.getMediaView();
        if (mediaView == null) {
            List<String> imageUrls = baseNativeAd.getImageUrls();
            if (imageUrls == null || imageUrls.size() == 0) {
                return;
            }
            // The view is created and added (below) before the bitmap arrives, so it occupies the
            // container while loading.
            ImageView imageView = createImageView();
            imageUrl = imageUrls.get(0);
            AppLog.logInfo(TAG, StringDecoder.decode("") + imageUrl);
            displayImage(new ImageLoadListener() {

                private void applyLoadedBitmap(Bitmap bitmap, ImageView imageView) {
                    applyBitmap(bitmap, imageView);
                }

                @Override
                public void onLoadingComplete(String key, View view, Bitmap bitmap) {
                    AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Posting to the container runs applyBitmap on the UI thread after the
                    // loader's callback returns.
                    container.post(() -> applyLoadedBitmap(bitmap, imageView));
                }

                @Override
                public void onLoadingFailed(String key, View view, FailReason failReason) {
                    // Passing this listener makes the retry report back through the same
                    // callbacks, including this failure path.
                    BannerImageView.this.tryStartLoad(this);
                }
            });
            // -1 is MATCH_PARENT for both width and height.
            container.addView(imageView, -1, -1);
            return;
        }
        AdMarqueeHelper.prepareView(mediaView);
        container.addView(mediaView, -1, -1);
        int mode = videoMode;
        // The media view must already be in the container so the layout listeners see its real
        // size.
        if (mode == 0) {
            adjustImageHeight(mediaView);
        } else if (mode == 1) {
            adjustViewAspect(mediaView);
        }
    }
}
