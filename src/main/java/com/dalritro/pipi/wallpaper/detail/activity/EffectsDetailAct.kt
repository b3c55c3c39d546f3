package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.detail.adapter.EffectsDetailAdapter
import com.dalritro.pipi.wallpaper.detail.adapter.ImgChangeFaceDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import unnamed.SceneCallback
import unnamed.WallpaperSceneLoader
import java.io.Serializable

/**
 * 特效详情: the materials of a category as a vertical pager, opened at the chosen one (videos play for the video
 * scenes); making one starts from its "set" button. The list on screen is kept for the making pages that report it. A list comes from [start], or is
 * loaded by [WallpaperSceneLoader] for a first launch or a home screen widget ([StartScene]).
 */
class EffectsDetailAct : BaseActivity() {

    data class Params(val scene: FunctionScene) : Serializable

    enum class StartScene { NORMAL, FIRST_LAUNCH, WIDGET }

    private val scene by lazy { (intent.getSerializableExtra(KEY_PARAMS) as? Params)?.scene ?: FunctionScene.VIDEO_FACE_CHANGE }

    /** Image face changes show their covers; the other scenes play each material's video. */
    private val adapter: BaseQuickAdapter<MaterialBean, BaseViewHolder> by lazy {
        if (scene == FunctionScene.IMG_FACE_CHANGE) ImgChangeFaceDetailAdapter(this) else EffectsDetailAdapter(this, scene)
    }

    override fun getLayoutId() = R.layout.activity_effects_detail

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) (adapter as? SceneCallback)?.markShown()
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    override fun initData() {
        val scene = intent.getSerializableExtra(KEY_START_SCENE) as? StartScene ?: StartScene.NORMAL
        WallpaperSceneLoader(this).loadScene(scene, intent) { list ->
            materialListBean = list
            adapter.setList(list.dataList)
            findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(list.pos)
            (adapter as? SceneCallback)?.markShown()
        }
    }

    companion object {
        private const val KEY_START_SCENE = "startScene"
        private const val KEY_PARAMS = "params"

        /** The list the detail page shows (or is about to show). */
        @get:JvmName("materialListBeanValue")
        var materialListBean: MaterialListBean? = null

        val currentMaterialList get() = materialListBean
        val cachedMaterialList get() = materialListBean
        fun currentMaterialList() = materialListBean
        fun getCurrentMaterial() = materialListBean
        fun getMaterialListBean() = materialListBean
        fun getMaterialList() = materialListBean
        fun pendingMaterialList() = materialListBean

        /** The intent extra a widget names its material with. */
        const val materialIdKey = "materialId"
        fun materialIdKey() = materialIdKey

        fun start(context: Context, list: MaterialListBean, params: Params) {
            materialListBean = list
            context.startActivity(Intent(context, EffectsDetailAct::class.java).putExtra(KEY_PARAMS, params))
        }
    }
}
