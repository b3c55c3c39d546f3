/*
 * Chooses which native-ad view object to build for a numeric style id, in two families: the
 * createStyleView methods return AdLoaderListener styles and the createSecondaryStyleView methods
 * return TextViewProvider styles. Each public entry point delegates to its WithFlag variant with
 * the flag set to true. Each variant first asks isAdDataEmpty whether the ad has no images and no
 * media view, and if so returns a fixed style for that family before it looks at the id. Ids with
 * no case fall to a default class in each family. Every method times itself in a finally block and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

public class AdStyleFactory {

    /**
     * Always turns the empty-data check on, so an ad with a null image list and no media view gets
     * NativeAdStyle15 whatever style_id is.
     */
    public static AdLoaderListener createStyleView(int style_id, Context context, ViewGroup container, BaseNativeAd nativeAd) {
        long startTime = System.currentTimeMillis();
        try {
            return createStyleViewWithFlag(style_id, context, container, nativeAd, true);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710665L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * True only when both parts hold: the image list is null or empty, and the media view is null.
     * An ad with no image URLs but with a media view is not empty. The caller must pass a non-null
     * ad; both factory variants check for null before calling.
     */
    private static boolean isAdDataEmpty(@NonNull BaseNativeAd nativeAd) {
        long startTime = System.currentTimeMillis();
        try {
            return (nativeAd.getImageUrls() == null || nativeAd.getImageUrls().isEmpty()) && nativeAd.getMediaView() == null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710665L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * With flag false, or with a null nativeAd, the empty-data check is skipped and style_id alone
     * decides the result. A null nativeAd still works in every case, including case 4, which
     * guards against null.
     */
    public static AdLoaderListener createStyleViewWithFlag(int style_id, Context context, ViewGroup container, BaseNativeAd nativeAd, boolean flag) {
        long startTime = System.currentTimeMillis();
        try {
            // Ads with neither images nor a media view use the fallback style
            if (flag && nativeAd != null && isAdDataEmpty(nativeAd)) {
                return new NativeAdStyle15(context, container);
            }

            // Ids with no case here, such as 2, 5 or 29, reach the default branch.
            switch (style_id) {
                case 1:
                    return new NativeAdStyle1(context, container);
                case 3:
                    return new NativeAdStyle3(context, container);
                case 4:
                    // Style 4 needs at least two image URLs. Three URLs give NativeAdStyle4, while
                    // one URL, a null list or a null ad drops back to NativeAdStyle3.
                    if (nativeAd != null && nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 1) {
                        return new NativeAdStyle4(context, container);
                    }
                    return new NativeAdStyle3(context, container);
                case 11:
                    return new NativeAdStyle11(context, container);
                case 10:
                    return new NativeAdStyle10(context, container);
                // Ids 21 and 22 build the same class and differ only in the third argument, 3
                // against 2. Ids 23 and 24 reuse NativeAdStyle23 with that order reversed, 2 for
                // 23 and 3 for 24.
                case 21:
                    return new NativeAdStyle21(context, container, 3);
                case 22:
                    return new NativeAdStyle21(context, container, 2);
                case 23:
                    return new NativeAdStyle23(context, container, 2);
                case 24:
                    return new NativeAdStyle23(context, container, 3);
                case 13:
                    return new NativeAdStyle13(context, container);
                case 14:
                    return new NativeAdStyle14(context, container);
                // This is the same class that the empty-data check returns, so with the flag on,
                // id 15 and an empty ad give the same view.
                case 15:
                    return new NativeAdStyle15(context, container);
                // Id 57 builds the imported NativeAdStyle29 from the view.style package, and no id
                // maps to 29 itself.
                case 57:
                    return new NativeAdStyle29(context, container);
                case 34:
                    return new NativeAdStyle34(context, container);
                case 35:
                    return new NativeAdStyle35(context, container);
                case 36:
                    return new NativeAdStyle36(context, container);
                case 37:
                    return new NewsSingleImageBanner(context, container);
                case 38:
                    return new NativeAdStyle38(context, container);
                case 39:
                    return new NativeAdStyle39(context, container);
                case 40:
                    return new NativeAdStyle40(context, container);
                case 41:
                    return new NativeAdStyle41(context, container);
                case 42:
                    return new NativeAdStyle42(context, container);
                case 43:
                    return new NativeAdStyle43(context, container);
                case 44:
                    return new NativeAdStyle44(context, container);
                case 45:
                    return new NativeAdStyle45(context, container);
                case 46:
                    return new NativeAdStyle46(context, container);
                case 47:
                    return new NativeAdStyle47(context, container);
                case 48:
                    return new NativeAdStyle48(context, container);
                case 49:
                    return new NativeAdStyle49(context, container);
                case 55:
                    return new NativeAdStyle55(context, container);
                case 56:
                    return new NativeAdBannerHolder(context, container);
                default:
                    return new NativeAdStyleDefault(context, container);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710665L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * Same pattern as createStyleView: the flag is forced to true, so an empty ad gets
     * NativeAdStyle16 in this family.
     */
    public static TextViewProvider createSecondaryStyleView(int style_id, Context context, ViewGroup container, BaseNativeAd nativeAd) {
        long startTime = System.currentTimeMillis();
        try {
            return createSecondaryStyleViewWithFlag(style_id, context, container, nativeAd, true);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710665L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * The ids here form their own set. An id that only the other factory handles, such as 1 or 3,
     * falls to NativeAdStyleFallback here rather than to a matching style.
     */
    public static TextViewProvider createSecondaryStyleViewWithFlag(int style_id, Context context, ViewGroup container, BaseNativeAd nativeAd, boolean flag) {
        long startTime = System.currentTimeMillis();
        try {
            if (flag && nativeAd != null && isAdDataEmpty(nativeAd)) {
                return new NativeAdStyle16(context, container);
            }

            switch (style_id) {
                case 6:
                    return new NativeAdStyle6(context, container);
                case 7:
                    return new NativeAdStyle7(context, container);
                case 33:
                    return new NativeAdStyle33(context, container);
                case 8:
                    return new NativeAdStyle8(context, container);
                case 9:
                    return new NativeAdStyle9(context, container);
                case 25:
                    return new NativeAdStyle25(context, container);
                // Same class as the empty-data result above.
                case 16:
                    return new NativeAdStyle16(context, container);
                case 17:
                    return new NativeAdStyle17(context, container);
                case 18:
                    return new NativeAdStyle18(context, container);
                case 19:
                    return new NativeAdStyle19(context, container);
                case 26:
                    return new NativeAdStyle26(context, container);
                case 20:
                    return new NativeAdStyle20(context, container);
                case 50:
                    return new NativeAdStyle50(context, container);
                default:
                    return new NativeAdStyleFallback(context, container);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1738832710665L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
