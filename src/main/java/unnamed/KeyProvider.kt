package unnamed

/**
 * The app's key (its channel / skin), which picks the variant of the main tabs and the splash ad.
 * [KeyInitializer] reads it at start; a restricted key turns the remote ad switch off.
 */
object KeyProvider {

    private val restrictedKeys = setOf(StringDecoder.decode(""))

    private var key: String? = null

    fun setKey(value: String) {
        key = value
    }

    fun isKeyReady() = key != null

    fun hasKey() = !key.isNullOrEmpty()

    fun isRestricted() = hasKey() && key in restrictedKeys

    fun isKeyValid() = hasKey() && !isRestricted()

    fun getKey() = key ?: ""

    fun key() = getKey()
}
