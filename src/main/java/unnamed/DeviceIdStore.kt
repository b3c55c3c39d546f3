package unnamed

import com.blankj.utilcode.util.SPUtils

/** A device id typed on the debug page, used instead of the device's own while it is set. */
object DeviceIdStore {

    private val KEY = StringDecoder.decode("")

    fun hasId() = getId().isNotEmpty()

    fun getId(): String = SPUtils.getInstance().getString(KEY)

    fun saveId(id: String) {
        SPUtils.getInstance().put(KEY, id)
    }
}
