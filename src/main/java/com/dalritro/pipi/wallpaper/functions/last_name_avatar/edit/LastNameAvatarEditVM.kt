/*
 * Resolves the font file for the current material: fetchCustomFont first asks fontManager for a
 * local file named after the last segment of the material's resourceUrl, and otherwise downloads
 * resourceUrl into fontManager.fontUrl. initFontManager must run before fetchCustomFont, because
 * fontManager is lateinit.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.DownloadConverter
import unnamed.FontManager
import unnamed.StringDecoder
import unnamed.hasValue

class LastNameAvatarEditVM : ViewModel() {

    /**
     * Assigned only by initFontManager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fontManager: FontManager

    /**
     * 素材详情
     */
    var material: LastNameAvatarMaterial? = null

    fun initFontManager(context: Context) {
        this.fontManager = FontManager(context)
    }

    /**
     * 下载自定义字体，本地已有时直接返回本地文件
     */
    suspend fun fetchCustomFont(): File? = suspendCoroutine<File?> { cont ->
        scopeNetLife {
            if (material == null) {
                cont.resume(null)
                return@scopeNetLife
            }
            // The file name is the last piece of resourceUrl after splitting on the decoded
            // separator.
            val fontName = material?.resourceUrl?.split(StringDecoder.decode(""))?.last()
            if (fontName.hasValue()) {
                val fileResult = fontManager.getFontFile(fontName ?: "")
                // A local hit skips the network request entirely.
                if (fileResult != null) {
                    cont.resume(fileResult)
                    return@scopeNetLife
                }
            }
            val fontFile = Get<File>(material?.resourceUrl ?: "") {
                setConverter(DownloadConverter())
                setDownloadDir(fontManager.fontUrl)
            }.await()
            cont.resume(fontFile)
        }.catch {
            cont.resume(null)
        }
    }
}
