/*
 * Stores typed key-value pairs in a multi-process MMKV instance. Each put does nothing and each
 * get falls back to a default when that instance is null. Objects are Java-serialized, and
 * bytesToHex turns the bytes into uppercase hex text that is saved as a string. getObject reads
 * that text with getString, decodes it with hexToBytes and deserializes the result. Caught
 * failures are printed, and getObject then returns null.
 */
package unnamed

import android.text.TextUtils
import android.util.Log
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

object MmkvStore {
    
    /**
     * Created on first access to the object. It is nullable, so every accessor reaches it through
     * a safe call.
     */
    private val store: MMKV? = MMKV.mmkvWithID(StringDecoder.decode(""),MMKV.MULTI_PROCESS_MODE)
    
    /**
     * 新增double
     */
    fun putDouble(key: String, value: Double) {
        // A null store drops the value silently, and the same holds for every put below.
        store?.apply {
            encode(key, value)
        }
    }

    /**
     * 新增Int
     */
    fun putInt(key: String, value: Int) {
        store?.apply {
            encode(key, value)
        }
    }

    fun putLong(key: String, value: Long) {
        store?.apply {
            encode(key, value)
        }
    }

    /**
     * 新增String
     */
    fun putString(key: String, value: String) {
        store?.apply {
            encode(key, value)
        }
    }

    /**
     * 新增Boolean
     */
    fun putBoolean(key: String, value: Boolean) {
        store?.apply {
            encode(key, value)
        }
    }

    /**
     * 新增byte[]
     */
    fun putBytes(key: String, value: ByteArray) {
        store?.apply {
            encode(key, value)
        }
    }

    /**
     * 新增Object
     */
    fun putObject(key: String, value: Any) {
        // A value that is not Serializable makes writeObject throw NotSerializableException, an
        // IOException, so it is caught here and nothing is stored.
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(value)
            val objectStr: String? =
                bytesToHex(byteArrayOutputStream.toByteArray())
            store?.apply {
                encode(key, objectStr)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("",StringDecoder.decode("")
            )
        }
    }

    /*---------------get方法-----------------*/
    fun getObject(key: String): Any? {
        try {
            // With a null store this comparison is false, so the lookup goes on and getString's
            // empty result gives null below.
            if (store?.containsKey(key) == false) {
                return null
            }
            val objectStr: String = getString(key)
            var any: Any? = null
            // An empty stored string is returned as null without deserializing.
            if (!TextUtils.isEmpty(objectStr)) {
                val buffer: ByteArray? =
                    hexToBytes(objectStr)
                val byteArrayInputStream = ByteArrayInputStream(buffer)
                val objectInputStream = ObjectInputStream(byteArrayInputStream)
                any = objectInputStream.readObject()
            }
            return any
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun getBytes(key: String, defValue: ByteArray?): ByteArray? {
        return store?.decodeBytes(key, defValue)
    }

    /**
     * 获取保存的数据
     */
    fun getStringOrDefault(key: String, defValue: String): String {
        // A null store gives an empty string here, not defValue.
        return store?.decodeString(key, defValue) ?: ""
    }
    fun getString(key: String): String {
        return store?.decodeString(key, "") ?: ""
    }

    /**
     * 获取保存的数据
     */
    fun getIntOrDefault(key: String, defValue: Int): Int {
        return store?.decodeInt(key, defValue)?:defValue
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return store?.decodeBool(key, defValue)?:defValue
    }
    fun getBooleanOrFalse(key: String): Boolean {
        return getBoolean(key, false)
    }
    fun getInt(key: String): Int {
        return getIntOrDefault(key, 0)
    }
    fun getLong(key: String): Long {
    
        return store?.decodeLong(key)?:0

    }

    /**
     * 获取保存的数据
     */
    fun getDouble(key: String, defValue: Double): Double {
        return store?.decodeDouble(key, defValue) ?: defValue
    }

    fun remove(key: String) {
        store?.remove(key)
    }

    /**
     * bytes字符串转换为Byte值
     *
     * @param src Byte字符串，每个Byte之间没有分隔符
     * @return byte[]
     */
    private fun hexToBytes(src: String): ByteArray? {
        // Uppercasing lets the single A to F range accept both letter cases.
        val strB = src.uppercase()
        var lStart = 0
        var lEnd: Int = strB.length - 1
        var startFound = false
        // 去除首尾不大于空格的字符
        while (lStart <= lEnd) {
            val dataChar = strB[if (!startFound) lStart else lEnd] > ' '
            if (!startFound) {
                if (dataChar) startFound = true else lStart++
            } else {
                if (dataChar) break else lEnd--
            }
        }
        var strVal: String = strB.subSequence(lStart, lEnd + 1).toString()
        if (strVal.length % 2 != 0) {
            // 二进制字符串的长度是2的倍数,方便后续转换操作
            return null
        }
        val byteArrayResult =
            ByteArray(strVal.length / 2)
        var i = 0
        while (i < strVal.length) {
            var high: Int = strVal[i].code
            // Codes 48 to 57 map to 0 to 9 and 65 to 70 map to 10 to 15; any other character
            // returns null.
            high = if (high in 48..57) {
                high - 48
            } else if (high in 65..70) {
                high - 65 + 10
            } else {
                return null
            }
            high = high * 16
            var low: Int = strVal[i + 1].code
            low = if (low in 48..57) {
                low - 48
            } else if (low in 65..70) {
                low - 65 + 10
            } else {
                return null
            }
            // Example: "0aff" becomes "0AFF", and its pairs give 10 and 255, which toByte stores
            // as 10 and -1.
            byteArrayResult[i / 2] = (high + low).toByte()
            i += 2
        }
        return byteArrayResult
    }

    /**
     * Byte数组转换为十六进制字符串
     *
     * @param bytes Byte数组
     * @return 大写十六进制字符串，每个Byte之间没有分隔符
     */
    private fun bytesToHex(bytes: ByteArray?): String? {
        if (bytes == null) {
            return null
        } else if (bytes.isEmpty()) {
            return ""
        }
        val sb = StringBuffer(bytes.size)
        var sTemp: String
        for (aByte in bytes) {
            // Masking maps -1 to ff, and single digits get a leading 0, so every byte takes
            // exactly two characters and hexToBytes can read them in pairs.
            sTemp = Integer.toHexString(0xFF and aByte.toInt())
            if (sTemp.length < 2) sb.append(0)
            sb.append(sTemp.uppercase())
        }
        return sb.toString()
    }
}
