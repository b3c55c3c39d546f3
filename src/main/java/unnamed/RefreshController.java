/*
 * Interface for driving a pull-to-refresh layout. Most setters return the controller, so calls can
 * be chained.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新控制器
 */
public interface RefreshController{

    /**
     * Chainable, like most setters here.
     */
    RefreshController setState(@NonNull RefreshState state);

    ValueAnimator animateOverscroll(int duration);

    /**
     * The boolean is passed along with the footer component.
     */
    RefreshController setRefreshFooterWithFlag(@NonNull RefreshComponent RefreshFooter, boolean needHideHeaderAndContent);

    RefreshController setRefreshHeaderWithFlag(@NonNull RefreshComponent RefreshHeader, boolean needHideFooterAndContent);

    /**
     * widthSpec is passed along with the header component.
     */
    RefreshController setRefreshHeader(@NonNull RefreshComponent RefreshHeader, int widthSpec);

    RefreshController setRefreshFooter(@NonNull RefreshComponent RefreshFooter);

    RefreshController finishRefreshAfter(int delayed);

    /**
     * Like finishRefreshAfter, but also carries a success flag.
     */
    RefreshController finishRefreshWithResult(int delayed, boolean success);

    RefreshController resetLoadMore();

    RefreshController setRefreshEnabled(boolean enable);

    RefreshController setDragRate(float rate);

    @NonNull
    RefreshHeader getRefreshHeader();

    @NonNull
    RefreshFooter getRefreshFooter();
}
