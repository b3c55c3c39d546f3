/*
 * Turns a JSON push payload into a custom notification, opens the app when that notification is
 * tapped, and handles the tap. `onMessage` parses the payload into a `NotificationCustomBean`,
 * puts its text into a `RemoteViews` layout and applies a background. `showNotification` posts
 * that layout with a high-importance channel and sets a tap intent through `setLaunchIntent`,
 * which carries the push flag and the raw payload. `handleNotificationClick` and `isPushIntent`
 * read those same two extras back from the launch intent, so the keys must stay in step with
 * `setLaunchIntent`.
 */
package com.dalritro.pipi.wallpaper.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.GsonUtils
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AppInfo
import unnamed.EventTracker2
import unnamed.PushClickReporter
import unnamed.StringDecoder

/**
 * 功能：自定义推送通知样式逻辑处理
 * */
object PushNotificationCustomManager {

    //标识用户点击通知栏携带的意图是推送的
    @JvmField
    val PUSH_EXTRA_KEY = StringDecoder.decode("")
    /**
     * Used both to create the channel and to tag the builder, so the posted notification lands in
     * the channel just registered.
     */
    private val CHANNEL_ID = StringDecoder.decode("")

    /**
     *功能：解析推送内容并构建自定义通知样式
     */
    @SuppressLint("RemoteViewLayout")
    fun onMessage(context: Context, realPayLoad: String) {
        //1 解析客户端所需要的通知内容
        val notificationCustomBean = GsonUtils.fromJson(realPayLoad, NotificationCustomBean::class.java)
        //2 初始化通知样式
        val remoteViews =
            RemoteViews(context.packageName, R.layout.custom_push_layout_1)
        //3 更新通知内容
        remoteViews.setTextViewText(R.id.copywritingContent, notificationCustomBean.copywritingContent)
        //4 更新背景
        applyBackground(notificationCustomBean, remoteViews) {
            // Runs only from the background-colour branch of `applyBackground`; its value is not
            // used.
            notificationCustomBean.imageArrList.size
        }
    }

    /**
     * Picks one background source: a colour string wins, and the image is looked at only when no
     * colour is given.
     */
    private fun applyBackground(bean: NotificationCustomBean, views: RemoteViews, block: () -> Unit) {
        when {
            !TextUtils.isEmpty(bean.backgroundColor) -> {
                // `Color.parseColor` throws `IllegalArgumentException` for strings it cannot read,
                // for example anything other than forms like "#RRGGBB", so a bad colour aborts
                // `onMessage`.
                views.setInt(R.id.pusRooView, StringDecoder.decode(""),
                    Color.parseColor(bean.backgroundColor))
                block()
            }

            // Reached only when `backgroundColor` is null or empty.
            !TextUtils.isEmpty(bean.backgroundImage) -> {
            }
        }
    }
    /**************************************************************************/
    //region 自定义notify通知的相关实现
    /**************************************************************************/
    /**
     *功能：自定义通知栏样式
     */
    private fun showNotification(
        customRemoteViews: RemoteViews,
        realPayLoad: String,
    ) {
        //1 获取通知管理器
        val notificationManager =
            AppInfo.application().getSystemService(StringDecoder.decode("")) as NotificationManager
        //2 构建通知样式
        val builder = NotificationCompat.Builder(AppInfo.application())
        builder.setSmallIcon(R.mipmap.icon) //小图标
        builder.setAutoCancel(true) //点击通知清除消息
        builder.setPriority(NotificationCompat.PRIORITY_MAX) //通知优先
        builder.setCategory(StringDecoder.decode(""))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)//锁屏在线通知
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE) //震动
        builder.setCategory(StringDecoder.decode(""))
        //3 将自定义的通知样式设置到映射中
        builder.setContent(customRemoteViews)
        // The same views serve both the collapsed and the expanded layout.
        builder.setCustomBigContentView(customRemoteViews)
        //创建一个自定义通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up a notification without a channel is not shown; creating a channel
            // whose ID already exists keeps its existing importance.
            val channel =
                NotificationChannel(
                    CHANNEL_ID, StringDecoder.decode(""),
                    NotificationManager.IMPORTANCE_HIGH
                )
            //关联通知渠道到管理器
            notificationManager.createNotificationChannel(channel)
            //设置通道
            builder.setChannelId(CHANNEL_ID)
        }
        //5 显示通知到状态栏
        setLaunchIntent(builder, realPayLoad)
        val notification = builder.build()
        // The fixed ID 101 makes each new push replace one still on screen instead of stacking.
        notificationManager.notify(101, notification)
        EventTracker2.report(StringDecoder.decode(""),
            EventTracker2.newPrefs(StringDecoder.decode(""),StringDecoder.decode(""),payMethod = StringDecoder.decode("")))
    }

    //PendingIntent的请求码，每次递增
    private var requestCode = 1
    /**
     * Builds the tap action: an explicit intent to `MyLauncherActivity` carrying the push flag and
     * the untouched payload for `handleNotificationClick`.
     */
    private fun setLaunchIntent(builder: NotificationCompat.Builder, realPayLoad: String) {
        val intent = Intent()
        intent.putExtra(PUSH_EXTRA_KEY, true)//标识是推送点击过来的
        intent.putExtra(StringDecoder.decode(""), realPayLoad)//标识意图携带的业务逻辑
        val my = AppInfo.context()
        intent.setClass(my, MyLauncherActivity::class.java)

        // Wraps the counter: when it reaches 10001 it goes back to 1, then the increment makes it
        // 2, so codes run from 2 to 10001.
        if (requestCode > 10000) {
            requestCode = 1
        }
        // A fresh request code keeps `FLAG_UPDATE_CURRENT` from overwriting the extras of an
        // earlier notification's pending intent.
        requestCode++
        val pendingIntentMy = PendingIntent.getActivity(my, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntentMy)
    }
    //endregion


    /**
     *功能：处理点击通知逻辑
     *      第二个参数：是通知点击获取的数据
     */
    fun handleNotificationClick(activity: Activity, handleBusinessData: Intent) {
        val extraJson = handleBusinessData.getStringExtra(StringDecoder.decode(""))
        // A parse failure is caught and logged, leaving `bean` null instead of crashing the
        // launch.
        val bean = try {
            GsonUtils.fromJson(extraJson, NotificationCustomBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Falls back to a default `PageTag` when there is no bean or no target page.
        val targetPage = bean?.getTargetPage() ?: PageTag("")
        val extra = bean?.extra

        // Compared with `equals`, so only the default tag is reported, and only while
        // `MainActivity` is active.
        if (targetPage==PageTag("")){
            if (MainActivity.isActive){
                val 上报版 = PushClickReporter
                上报版.report()
            }
        }
    }

    //region判断是否是从点击通知栏进来的
    /**
     *功能：判断本次是否是点击通知栏进入的APP
     */
    fun isPushIntent(intent: Intent): Boolean {
        // Intents not built by `setLaunchIntent` lack the flag and give false.
        return intent.getBooleanExtra(PUSH_EXTRA_KEY, false)
    }
    //endregion
}
