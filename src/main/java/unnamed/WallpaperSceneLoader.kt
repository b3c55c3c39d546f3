/*
 * Resolves the material list for the effects detail screen from the way that screen was started,
 * and passes it to onResult. A first launch fetches a widget bean and wraps its whole material
 * list with that bean's category. A widget start posts the material id taken from the intent and
 * wraps the single returned material with category fields from the intent. Any other scene reuses
 * the pending list held by EffectsDetailAct. The network paths show a loading dialog and dismiss
 * it on both success and failure; onResult runs only when a usable result exists.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct.StartScene
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.MaterialWidgetBean

import org.json.JSONObject

class WallpaperSceneLoader(mAct: EffectsDetailAct) {

    fun loadScene(scene: StartScene, intent: Intent, onResult: (MaterialListBean) -> Unit) {

        when (scene) {

            // onResult is invoked only from inside onSuccess, after the response has been parsed.
            StartScene.FIRST_LAUNCH -> {
                LoadingDialogHelper.show()
                RequestSender().requestPathD(object : ApiCallbacks.JsonCallback {
                    override fun onSuccess(json: JSONObject?) {
                        LoadingDialogHelper.dismiss()
                        json?.let {
                            // The payload is a JSON string stored under one field of the response.
                            // If Gson yields null, onSuccess returns without calling onResult, and
                            // the dialog is already dismissed by then.
                            val bean = GsonUtils.fromJson(
                                json.optString(StringDecoder.decode("SVJDWQ==")),
                                MaterialWidgetBean::class.java
                            ) ?: return
                            // list is null exactly when the bean has no materialList.
                            val list: ArrayList<MaterialBean>? =
                                bean.materialList?.toMutableList() as ArrayList<MaterialBean>?
                            if (null == list) {
                                throw NullPointerException(StringDecoder.decode("Q0ZbVBZRV19cX1kTVV0WUVdCRhBZXBdWWVwbX0dcQRNDQUZXFltTRkwdQkxfXhhwQEJMSntRRUYKUl1dA0lRQFscRlhCWQNEVlRaQldBV0IDW1hVUxxUVFNeA35WTFNAX1BeckhSWQZNEl1eRlxEXRlbWV5aVFFERFxZSxhmT0FXcUFaVktTQX1FHHFfQVZBeltFRQ5TQl4ZQlBKWx9CWV1aGU9XXlpBU0BIQRlQWV9TH1BVTF0ZdVdGU0NbUUFxUllYDBZM"))
                            }
                            // The category copies the name and code from the parsed bean, not from
                            // the intent.
                            onResult.invoke(
                                MaterialListBean(
                                    CategoryBean().apply {
                                        categoryName = bean.categoryName
                                        categoryCode = bean.categoryCode
                                    },
                                    list, 0
                                )
                            )
                        }
                    }

                    override fun onFailure(json: JSONObject?) {
                        // A failure only closes the dialog and onResult is not called, so the
                        // caller gets no result on this path.
                        LoadingDialogHelper.dismiss()
                    }
                })
            }

            StartScene.WIDGET -> {
                LoadingDialogHelper.show()
                // categoryCode and categoryName are read here so the callback can reuse them;
                // getStringExtra gives null for either one when its extra is absent.
                val materialId = intent.getStringExtra(EffectsDetailAct.materialIdKey())
                val categoryCode = intent.getStringExtra(StringDecoder.decode(""))
                val categoryName = intent.getStringExtra(StringDecoder.decode(""))
                // Without a material id no request is sent, and the dialog shown above is
                // dismissed at once without any onResult call.
                if (!TextUtils.isEmpty(materialId)) {
                    val body = JSONObject()
                    body.put(StringDecoder.decode(""), materialId)
                    RequestSender().postWithBodyH(body, object : ApiCallbacks.JsonCallback {
                        override fun onSuccess(json: JSONObject?) {
                            LoadingDialogHelper.dismiss()
                            json?.let {
                                GsonUtils.fromJson(
                                    json.optString(StringDecoder.decode("SVJDWQ==")),
                                    MaterialBean::class.java
                                )?.let {
                                    // The one returned material is wrapped in a single-element
                                    // list.
                                    onResult.invoke(
                                        MaterialListBean(
                                            CategoryBean().apply {
                                                this.categoryName = categoryName
                                                this.categoryCode = categoryCode
                                            },
                                            arrayListOf(it), 0
                                        )
                                    )
                                }
                            }
                        }

                        override fun onFailure(json: JSONObject?) {
                            LoadingDialogHelper.dismiss()
                        }
                    })
                } else LoadingDialogHelper.dismiss()
            }

            else -> {
                // When there is no pending list, onResult is not called.
                EffectsDetailAct.pendingMaterialList()?.let {
                    onResult.invoke(it)
                }
            }
        }
    }
}
