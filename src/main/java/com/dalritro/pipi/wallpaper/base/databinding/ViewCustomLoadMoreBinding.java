/*
 * Binds the view_custom_load_more layout, a FrameLayout root holding seven child views. Three
 * FrameLayouts (complete, end, fail), a LinearLayout, a ProgressBar and two TextViews are resolved
 * once and kept as final fields. inflate builds the tree and passes it to bind, which checks the
 * seven ids in a fixed nested order. bind constructs the holder only if all seven exist and
 * otherwise throws a NullPointerException naming the first missing id. getRoot returns the outer
 * FrameLayout that was passed to bind.
 */
package com.dalritro.pipi.wallpaper.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.base.R;

import unnamed.StringDecoder;

public final class ViewCustomLoadMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * 加载完成信息view。
     */
    @NonNull
    public final FrameLayout completeView;

    /**
     * 加载结束信息view。
     */
    @NonNull
    public final FrameLayout endView;

    /**
     * 加载失败信息view。
     */
    @NonNull
    public final FrameLayout failView;

    /**
     * 加载容器。
     */
    @NonNull
    public final LinearLayout loadingView;

    /**
     * 加载进度条。
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * 加载文本。
     */
    @NonNull
    public final TextView loadingText;

    /**
     * 提示文本。
     */
    @NonNull
    public final TextView promptText;

    /**
     * Parameters are matched to fields purely by position, and three of them share the FrameLayout
     * type, so swapping complete, end and fail here or in bind would compile but bind the wrong
     * views.
     */
    private ViewCustomLoadMoreBinding(@NonNull FrameLayout layout1,
            @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout1,
            @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView1) {
        rootLayout = layout1;
        completeView = frameLayout;
        endView = frameLayout1;
        failView = frameLayout2;
        loadingView = linearLayout;
        this.progressBar = progressBar;
        loadingText = textView;
        promptText = textView1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewCustomLoadMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewCustomLoadMoreBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is used only for layout params during inflation; attaching happens through
        // addView when requested, so viewGroup must not be null if attachToRoot is true.
        View root = layoutInflater.inflate(R.layout.view_custom_load_more, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomLoadMoreBinding bind(@NonNull View rootView) {

        // Seven lookups run in this order: load_more_load_complete_view, load_more_load_end_view,
        // load_more_load_fail_view, load_more_loading_view, loading_progress, loading_text and
        // tv_prompt. Each assigns id first, so if the first five succeed and loading_text is
        // absent, id is R.id.loading_text when the chain stops.
        int id = R.id.load_more_load_complete_view;
        FrameLayout completeView = rootView.findViewById(id);
        if (completeView != null) {
            id = R.id.load_more_load_end_view;
            FrameLayout endView = rootView.findViewById(id);
            if (endView != null) {
                id = R.id.load_more_load_fail_view;
                FrameLayout failView = rootView.findViewById(id);
                if (failView != null) {
                    id = R.id.load_more_loading_view;
                    LinearLayout loadingView = rootView.findViewById(id);
                    if (loadingView != null) {
                        id = R.id.loading_progress;
                        ProgressBar progressBar = rootView.findViewById(id);
                        if (progressBar != null) {
                            id = R.id.loading_text;
                            TextView loadingText = rootView.findViewById(id);
                            if (loadingText != null) {
                                id = R.id.tv_prompt;
                                TextView promptText = rootView.findViewById(id);
                                if (promptText != null) {
                                    // Only reached when all seven lookups are non-null; the root
                                    // is cast unchecked, so a top element that is not a
                                    // FrameLayout throws ClassCastException.
                                    return new ViewCustomLoadMoreBinding((FrameLayout) rootView,
                                            completeView, endView, failView, loadingView,
                                            progressBar, loadingText, promptText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The error reports only the first missing id, because the nesting stops at the first
        // null; later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
