package unnamed

/**
 * Texts of the app in each language it has, by language code; the entry under the hidden default key is used for
 * the other languages. The texts are hidden strings.
 */
object LocalizedTextMaps {

    private fun defaultOnly() = hashMapOf(StringDecoder.decode("") to StringDecoder.decode(""))

    fun getPrimaryMap(): HashMap<String, String> = defaultOnly()

    fun getSecondaryMap(): HashMap<String, String> = defaultOnly()

    fun getTertiaryMap(): HashMap<String, String> = defaultOnly()
}
