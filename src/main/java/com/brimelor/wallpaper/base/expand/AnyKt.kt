/*
 * JSON and view helpers: one lazily created Gson serialises and parses generic types, JSONObject
 * extensions read a string field whose key comes from StringDecoder and parse it with GsonUtils,
 * and two extensions give a Group shared click handling and read dimension pixel sizes.
 */
package com.brimelor.wallpaper.base.expand

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import unnamed.StringDecoder

val gson: Gson by lazy {
    Gson()
}


fun <T : Any> toJson2(json: T): String {
    return gson.toJson(json)
}

/**
 * The anonymous TypeToken keeps the reified type arguments, so List<Foo> parses into Foo items.
 */
inline fun <reified T> fromJson2(json: String): T {
    return gson.fromJson(json,object : TypeToken<T>() {}.type)
}

inline fun <reified T> JSONObject.parseJsonObject(): T {
    return GsonUtils.fromJson(optString(StringDecoder.decode("")), T::class.java)
}

inline fun <reified T> JSONObject.parseJsonList(): ArrayList<T> {
    // getListType builds ArrayList<T> from T's class, which T::class.java alone cannot express.
    return GsonUtils.fromJson<ArrayList<T>>(optString(StringDecoder.decode("")), GsonUtils.getListType(T::class.java))
}

fun Group.setOnClickListeners(listener: View.OnClickListener) {
    // Every view the Group references gets the same listener.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun Context.getDimenPixelSize(dimenResId: Int): Int {
    return resources.getDimensionPixelSize(dimenResId)
}
