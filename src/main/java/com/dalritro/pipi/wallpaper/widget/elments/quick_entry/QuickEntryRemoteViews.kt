/*
 * Fills a home-screen widget from a material widget bean that MaterialWidgetLoader delivers to a
 * callback. The callback sets the category text and attaches click intents to the root, change,
 * make, my-product and two preview views. It then inflates a separate description layout off
 * screen and loads up to two thumbnails into it with Glide. A shared counter, pendingLoads, is
 * decremented by every finished load. When it reaches zero, the view is drawn to a bitmap, set
 * into the widget, and pushed. materialWidget keeps the last loaded bean so the intent builders
 * can read its category and materials.
 */
package com.dalritro.pipi.wallpaper.widget.elments.quick_entry

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.blankj.utilcode.util.ConvertUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.launcher.LaunchDispatchAct
import com.dalritro.pipi.wallpaper.widget.base.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.IntentChecker
import unnamed.MaterialWidgetLoader
import unnamed.StringDecoder
import unnamed.WidgetLaunch

class QuickEntryRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    /**
     * Holds the bean from the latest load; it stays null until the loader callback runs, so the
     * intent extras fall back to empty strings before then.
     */
    private var materialWidget:MaterialWidgetBean? = null

    override fun getLayoutId(): Int {
        return BaseRemoteViews.defaultSize / 2
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun prepareContent() {
        // All widget content is built inside this callback, so nothing is bound until the loader
        // answers.
        MaterialWidgetLoader.load(false) {
            materialWidget = it
            Tag.log(StringDecoder.decode(""))
            // Wraps the category name in hashes, for example "Nature" becomes "#Nature#".
            var textCategory = "#"+it.categoryName+"#"
            remoteViews.setTextViewText(R.id.tvCategory,textCategory)
            var intent1: android.content.Intent = android.content.Intent(context,
                LaunchDispatchAct::class.java)
            intent1.putExtra(StringDecoder.decode(""), WidgetLaunch.Page.category)
            intent1.putExtra(StringDecoder.decode(""), materialWidget?.categoryCode?:"")
            intent1.putExtra(StringDecoder.decode(""), materialWidget?.categoryName?:"")
            intent1.putExtra(StringDecoder.decode(""), IntentKeys.slotOne)
            IntentChecker.check(intent1)
            // Each PendingIntent uses a request code of appWidgetId plus an offset from 1000 to
            // 1005. Intents that differ only in extras would otherwise match one another, and
            // FLAG_UPDATE_CURRENT would overwrite them. For example, widget 7 gets codes 1007 to
            // 1012, and another widget id gets its own range.
            remoteViews.setOnClickPendingIntent(
                R.id.llRoot,
                PendingIntent.getActivity(
                     context, widgetBean.appWidgetId + 1005,
                    intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Builds an implicit broadcast. setPackage limits delivery to receivers in this app's
            // own package.
            var intentChange: android.content.Intent = android.content.Intent(StringDecoder.decode("") )
            intentChange.setPackage(context.packageName)
            intentChange.putExtra(StringDecoder.decode(""), materialWidget?.categoryName?:"" )
            intentChange.putExtra(StringDecoder.decode(""), 1003)
            intentChange.putExtra(StringDecoder.decode(""), widgetBean.appWidgetId)
            intentChange.putExtra(StringDecoder.decode(""), IntentKeys.slotFive)
            IntentChecker.check(intentChange)
            // Clicking the change view sends a broadcast rather than opening an activity. It
            // carries this widget's id so the receiver can tell which widget asked.
            remoteViews.setOnClickPendingIntent(
                R.id.tvChange,
                PendingIntent.getBroadcast(
                     context, widgetBean.appWidgetId + 1003,
                    intentChange,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            var intentTwo: android.content.Intent = android.content.Intent(context, LaunchDispatchAct::class.java)
            intentTwo.putExtra(StringDecoder.decode(""), WidgetLaunch.Page.category )
            intentTwo.putExtra(StringDecoder.decode(""), materialWidget?.categoryCode?:"" )
            intentTwo.putExtra(StringDecoder.decode(""), materialWidget?.categoryName?:"" )
            intentTwo.putExtra(StringDecoder.decode(""), IntentKeys.slotThree)
            IntentChecker.check(intentTwo)
            // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from a widget click,
            // outside any existing task.
            intentTwo .addFlags(
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            remoteViews.setOnClickPendingIntent(
                com.oblato.photo.R.id.tvMake,
                PendingIntent.getActivity(
                     context, widgetBean.appWidgetId + 1004,
                    intentTwo,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            var intentThree: android.content.Intent = android.content.Intent(context, LaunchDispatchAct::class.java)
            intentThree.putExtra(StringDecoder.decode(""), WidgetLaunch.Page.myProduct )
            intentThree.putExtra(StringDecoder.decode(""), materialWidget?.categoryName?:"" )
            intentThree.putExtra(StringDecoder.decode(""), IntentKeys.slotFour)
            IntentChecker.check(intentThree)
            intentThree.addFlags(
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            remoteViews.setOnClickPendingIntent(
                R.id.tvMyProduct,
                PendingIntent.getActivity(
                     context, widgetBean.appWidgetId + 1000,
                    intentThree,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            var intentFour: android.content.Intent = android.content.Intent(context, LaunchDispatchAct::class.java)
            intentFour.putExtra(StringDecoder.decode(""), WidgetLaunch.Page.detail )
            // A null bean or a null list gives null here through the safe calls, and an empty list
            // throws, which the catch absorbs.
            var materialBean :MaterialBean? =null
            try {
                materialBean = materialWidget?.materialList?.get(0)
            }  catch (e :Exception){
                // A missing first material leaves the id empty
            }
            intentFour.putExtra(EffectsDetailAct.materialIdKey, materialBean?.materialId?:"" )
            intentFour.putExtra(StringDecoder.decode(""), materialWidget?.categoryCode?:"" )
            intentFour.putExtra(StringDecoder.decode(""), materialWidget?.categoryName?:"" )
            intentFour.putExtra(StringDecoder.decode(""), IntentKeys.slotTwo)
            IntentChecker.check(intentFour)
            intentFour.addFlags(
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            remoteViews.setOnClickPendingIntent(
                com.oblato.photo.R.id.imgPreView1,
                PendingIntent.getActivity(
                     context, widgetBean.appWidgetId + 1001,
                    intentFour,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            // Mirrors the first preview intent but reads the second material, so each preview
            // opens its own material's detail page.
            var intentFive: android.content.Intent = android.content.Intent(context, LaunchDispatchAct::class.java)
            intentFive.putExtra(StringDecoder.decode(""), WidgetLaunch.Page.detail )
            var materialBean2 :MaterialBean? =null
            try {
                materialBean2 = materialWidget?.materialList?.get(1)
            }  catch (e :Exception){
                // A missing second material leaves the id empty
            }
            intentFive.putExtra(EffectsDetailAct.materialIdKey, materialBean2?.materialId?:"" )
            intentFive.putExtra(StringDecoder.decode(""), materialWidget?.categoryCode?:"" )
            intentFive.putExtra(StringDecoder.decode(""), materialWidget?.categoryName?:"" )
            // Both preview intents share slotTwo and differ only in the material id and request
            // code.
            intentFive.putExtra(StringDecoder.decode(""), IntentKeys.slotTwo)
            IntentChecker.check(intentFive)
            intentFive.addFlags(
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            remoteViews.setOnClickPendingIntent(
                com.oblato.photo.R.id.imgPreView2,
                PendingIntent.getActivity(
                     context, widgetBean.appWidgetId + 1002,
                    intentFive,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            // Runs only after the thumbnail loads have been counted down. Here `it` is the
            // inflated description view, not the bean.
            execLayout(it) {
                // The description layout cannot be placed in RemoteViews as a view, so it is drawn
                // into a bitmap and shown through imgDes instead.
                var layoutDes2Bitmap = ConvertUtils.view2Bitmap(it)
                remoteViews.setImageViewBitmap(R.id.imgDes,layoutDes2Bitmap)
                // Pushed last, so the update includes both the intents set above and the rendered
                // bitmap.
                pushUpdate()
            }
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_quick_entry_widget)
    }

    override fun isAutoRefreshEnabled(): Boolean {
        return true
    }

    override fun refreshContent() {
    }

    override fun getIconResId(): Int {
        return 2
    }

    /**
     * Int values put into the launch intents as extras, one per clickable area. The two previews
     * share slotTwo.
     */
    object IntentKeys {
        var slotOne = 1
        var slotTwo = 2
        var slotThree = 3
        var slotFour = 4
        var slotFive = 5
    }

    // Number of preview images still loading before the description view is rendered
    private  var pendingLoads = 2

    /**
     * Inflates the description layout, starts one Glide load per thumbnail, and calls call once
     * the counted loads have finished. A null material list returns at once, and call never runs.
     */
    private fun execLayout(materialWidget: MaterialWidgetBean,call:(View)->Unit) {
        try {
            var materialList = materialWidget.materialList?:return
            // pendingLoads is capped at 2 because only two thumbnails are loaded. For example, 5
            // materials give 2, and 1 material gives 1. With 1 material, the second index throws
            // and is caught, and the first load alone triggers the callback. An empty list throws
            // at the first index, so no update follows.
            pendingLoads = materialList.size
            if (pendingLoads >2) {
                pendingLoads = 2
            }
            val rootView = LayoutInflater.from(context)
            // Inflated with no parent, so it stays detached and exists only to be drawn into a
            // bitmap.
            val inflate = rootView.inflate(R.layout.layout_rv_quick_entry_widget_des,null)
            Glide.with(context).asBitmap().load(materialList[0].thumbUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    // A failed load still counts toward pendingLoads, so a missing thumbnail
                    // leaves its image empty but does not block the render.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadFinished{call(inflate)}
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap is set before counting down, so the final render includes it.
                        inflate.findViewById<ImageView>(R.id.imgPreView1).setImageBitmap(resource)
                        onLoadFinished{call(inflate)}
                    }
                })
            // Same as the first load, but fills imgPreView2 from the second material.
            Glide.with(context).asBitmap().load(materialList[1].thumbUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onLoadFinished{call(inflate)}
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        inflate.findViewById<ImageView>(R.id.imgPreView2).setImageBitmap(resource)
                        onLoadFinished{call(inflate)}
                    }
                })
        }catch (e:Exception){
            // Exceptions here, such as an index past the list's end, are only printed. Any load
            // already started still counts down.
            e.printStackTrace()
        }
    }

    // Runs the callback once the last pending image load has finished
    private fun onLoadFinished(lu:()->Unit){
        // Each load result calls this exactly once, whether it failed or succeeded, and lu runs
        // only on the call that brings the count to zero.
        pendingLoads--
        if(pendingLoads ==0){
            lu()
        }
    }
}
