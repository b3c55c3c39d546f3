/*
 * Receives page selection and scroll progress, the latter as a page index plus a pixel offset.
 */
package unnamed;

/**
 * 页面滑动监听
 */
public interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrolled(int position, int positionOffsetPixels);
}
