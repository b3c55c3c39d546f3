package com.oblato.photo.nature

import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.functions.img_sticker.Nice3030337ImgStickerFragment
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** This flavour's image sticker tab: the sticker categories as tabs, each page its own sticker list. */
class OblaToImgStickerFragment : Nice3030337ImgStickerFragment() {
    override fun createPage(category: CategoryBean): Fragment = OblaToImgStickerItemFragment().also { it.category = category }
}
