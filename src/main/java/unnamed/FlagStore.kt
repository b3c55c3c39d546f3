/*
 * Keeps one boolean in SPUtils' default preferences under FLAG_KEY. It reads false until setFlag
 * stores true.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

object FlagStore {
    @JvmField
    val FLAG_KEY: String = StringDecoder.decode("")

    fun isFlagSet(): Boolean {
        return SPUtils.getInstance().getBoolean(FLAG_KEY, false)
    }

    fun setFlag() {
        SPUtils.getInstance().put(FLAG_KEY, true)
    }
}
