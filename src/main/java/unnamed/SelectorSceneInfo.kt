package unnamed

import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene

/** The function scene and page a picture selector is opened from. */
data class SelectorSceneInfo(val scene: FunctionScene, val fromPage: PageTag)
