package com.dalritro.pipi.wallpaper.functions.img2video.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.luck.picture.lib.entity.LocalMedia

/** The image-to-video style page's pictures: a cropped one for a slot of the several-picture dialog, and those chosen. */
class I2VDetailVM : ViewModel() {

    /** A cropped picture and the slot it is for. */
    val mediaChanged = MutableLiveData<Pair<LocalMedia, Int>>()

    /** The pictures chosen to make the video from. */
    val selectedMedia = MutableLiveData<List<LocalMedia>>()

    fun setSelectedMedia(list: List<LocalMedia>) {
        selectedMedia.value = list
    }
}
