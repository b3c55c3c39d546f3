package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 视图工厂
 */
public interface ViewFactory {

	/**
	 * 根据类型创建实例
	 */
	AdLoaderListener createViewHolder(int type, Context context, ViewGroup viewGroup, BannerItem<?> bannerItem);
}
