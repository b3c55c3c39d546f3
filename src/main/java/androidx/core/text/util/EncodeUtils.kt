package androidx.core.text.util

/** Reads what the server sends encrypted outside debug builds: Base64 of AES (ECB, PKCS5) under the app key, as [AESUtils] writes it. */
object EncodeUtils {

    /** The decrypted text, or null when [text] is null or not such a message. */
    fun aDe3(text: String?): String? = text?.let {
        runCatching { AESUtils.decrypt(it) }.getOrNull()
    }
}
