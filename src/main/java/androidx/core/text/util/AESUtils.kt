package androidx.core.text.util

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import unnamed.StringDecoder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The app's AES helper for the ids it reports: AES (ECB, PKCS5 padding) under a 128-bit key made from the
 * app's hidden key (its MD5), written as Base64; and the timestamp signature of a request.
 */
object AESUtils {

    private val KEY = StringDecoder.decode("")

    /** The app key's cipher in [mode] (Cipher.ENCRYPT_MODE or DECRYPT_MODE). */
    private fun cipher(mode: Int): Cipher {
        val key = SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.toByteArray()), "AES")
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, key) }
    }

    fun encrypt(text: String): String =
        EncodeUtils.base64Encode2String(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()))

    fun decrypt(text: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(EncodeUtils.base64Decode(text)))

    fun generateSign(timestamp: Long, secret: String): String =
        EncryptUtils.encryptMD5ToString("$timestamp$secret").lowercase()
}
