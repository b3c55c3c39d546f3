package unnamed

import com.blankj.utilcode.util.SPUtils

/** A device id typed on the debug page, used instead of the device's own while it is set (in its own file: hidden keys are all the same). */
object DeviceIdStore {

    private val KEY = StringDecoder.decode("")

    fun hasId() = getId().isNotEmpty()

    fun getId(): String = SPUtils.getInstance("debug_device_id").getString(KEY)

    fun saveId(id: String) {
        SPUtils.getInstance("debug_device_id").put(KEY, id)
    }
}
