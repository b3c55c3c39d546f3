/*
 * Posts JSON bodies through [RequestSender] and maps the answers onto [MineWorkView]: a load
 * parses the answer's array of works with Gson and wraps each one, and a delete sends the ids of
 * the given works. Failures reach the view only as codes, 100 for a load and 200 for a delete.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/** Loads the user's works of a kind from the server page by page, and deletes works there. */
class MineWorkPresenter(private val view: MineWorkView) {

    fun loadWorks(apiType: String, page: Int, pageSize: Int) {
        val body = JSONObject()
            .put(StringDecoder.decode(""), apiType)
            .put(StringDecoder.decode(""), page)
            .put(StringDecoder.decode(""), pageSize)
        RequestSender().queryWorks(body, object : JsonCallback.ResponseListener {
            override fun onSuccess(obj: JSONObject?) {
                val works: List<MineWorkBean>? = GsonUtils.fromJson(
                    obj?.optString(StringDecoder.decode("")),
                    object : TypeToken<List<MineWorkBean>>() {}.type
                )
                // A missing field makes works null, and orEmpty then shows an empty page.
                view.showWorkList(ArrayList(works.orEmpty().map { MineWorkBeanWrapper(it) }))
            }

            override fun onFailure(obj: JSONObject?) = view.onDeleteResult(100)
        })
    }

    fun deleteWorks(works: List<MineWorkBean>) {
        // Only each work's id is sent, all in one JSON array.
        val body = JSONObject().put(StringDecoder.decode(""), JSONArray(works.map { it.id }))
        RequestSender().deleteWorks(body, object : JsonCallback.ResponseListener {
            override fun onSuccess(obj: JSONObject?) = view.onDeleteFinished()

            override fun onFailure(obj: JSONObject?) = view.onDeleteResult(200)
        })
    }
}
