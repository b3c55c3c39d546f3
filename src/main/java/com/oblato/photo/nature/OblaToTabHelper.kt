/*
 * Supplies the bottom tabs as a routed service: image stickers, mixed video-image, and the mine
 * page, in that order. Each getTabs call builds new fragment instances.
 */
package com.oblato.photo.nature

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.oblato.photo.R
import com.dalritro.pipi.route.service.INatureTabHelper

import unnamed.MainTabBean2
import unnamed.StringDecoder

/**
 * Registered with ARouter so callers can obtain this helper by path through the INatureTabHelper
 * interface.
 */
@Route(path = "/app/NatureTabHelper")
class OblaToTabHelper : INatureTabHelper {
    /**
     * Needs no setup, so the context is ignored.
     */
    override fun init(context: Context?) {
    }

    override fun getTabs(): ArrayList<MainTabBean2> {
        val tabs = arrayListOf<MainTabBean2>()
        val tab1 = MainTabBean2().apply {
            // Each tab pairs a decoded title with an unselected icon and a selected icon.
            setTitle(StringDecoder.decode(""))
            setFragment(OblaToImgStickerFragment())
            setIcon(R.mipmap.zr79)
            setSelectedIcon(R.mipmap.zr_1)
        }
        tabs.add(tab1)

        val tab2 = MainTabBean2().apply {
            setTitle(StringDecoder.decode(""))
            setFragment(OblaToMixVideoImgFragment())
            setIcon(R.mipmap.zrii)
            setSelectedIcon(R.mipmap.zr3b)
        }
        tabs.add(tab2)

        val tab3 = MainTabBean2().apply {
            setTitle(StringDecoder.decode(""))
            setFragment(OblaToMineFragment())
            setIcon(R.mipmap.zrv8)
            setSelectedIcon(R.mipmap.zrur)
        }
        tabs.add(tab3)
        // The list order is the tab order the caller receives.
        return tabs
    }
}
