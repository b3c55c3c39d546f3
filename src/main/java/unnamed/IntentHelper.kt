package unnamed

import android.content.Intent
import com.brimelor.wallpaper.base.bean.PageTag

/** Hands a page's [PageTag] (where the user came from, for the reports) to the page it opens. */
object IntentHelper {

    private val PAGE_TAG = StringDecoder.decode("")

    fun putPageTag(intent: Intent, pageTag: PageTag?) {
        intent.putExtra(PAGE_TAG, pageTag)
    }

    fun getPageTag(intent: Intent?): PageTag? = intent?.getSerializableExtra(PAGE_TAG) as? PageTag
}
