package androidx.core.text.util

import com.blankj.utilcode.util.EncodeUtils as Base64Utils
import unnamed.StringDecoder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Reads what the server sends encrypted outside debug builds: Base64 of AES (ECB, PKCS5) under the app key, as [AESUtils] writes it. */
object EncodeUtils {

    private val KEY = StringDecoder.decode("")

    /** The decrypted text, or null when [text] is null or not such a message. */
    fun aDe3(text: String?): String? = text?.let {
        runCatching {
            val key = SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.toByteArray()), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }
            String(cipher.doFinal(Base64Utils.base64Decode(it)))
        }.getOrNull()
    }
}
