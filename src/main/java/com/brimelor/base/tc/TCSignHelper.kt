/*
 * Builds a request authorization string by signing the request with HMAC-SHA256.
 * buildAuthorization stores the caller's SignRequestInfo in the shared requestInfo field and then
 * assembles the result from three parts: the credential scope, the sorted signed header names and
 * the signature. computeSignature derives a signing key by chaining HMACs over the secret, the
 * formatted date, the service and a terminal string. It then signs a string-to-sign that embeds a
 * digest of the canonical request: method, URI, empty query, canonical headers, signed header
 * names and payload digest. The canonical request reads requestInfo, so that field must be set
 * before signing.
 */
package com.brimelor.base.tc

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.TimeZone

import kotlin.Pair

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

import unnamed.CharsetConstants
import unnamed.StringDecoder

// 任一侧键为空时返回 -1，两侧都为空时返回 0
private fun compareHeaderPairs(pair: Pair<String, Any>?, o2: Pair<String, Any>?): Int {
    // Non-null keys use String.compareTo, so ordering is by character code and case-sensitive, and
    // headers are lowercased only after sorting.
    return when {
        pair?.first == null -> if (o2?.first == null) 0 else -1
        o2?.first == null -> -1
        else -> pair.first.compareTo(o2.first)
    }
}

object TCSignHelper {
    private val nullValue: String? = null
    @JvmField
    val signLabel = StringDecoder.decode("")
    @JvmField
    val signAlgorithmLabel = StringDecoder.decode("")
    @JvmField
    val headerSeparator = StringDecoder.decode("")
    @JvmField
    val credentialScopeLabel = StringDecoder.decode("")
    @JvmField
    val scopeSuffix = StringDecoder.decode("")
    private val httpMethod = StringDecoder.decode("")
    private val datePattern = StringDecoder.decode("")
    private val algorithmName = StringDecoder.decode("")
    private val canonicalUri = StringDecoder.decode("")
    private val terminalSigningString = StringDecoder.decode("")
    private val unusedConstant = StringDecoder.decode("")
    private val utcTimeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
    /**
     * Replaced on every buildAuthorization call and read later by buildCanonicalRequest; the
     * default instance is seen only if signing runs before any call.
     */
    private var requestInfo = SignRequestInfo()
    /**
     * Shared by both header builders so the canonical header lines and the signed header names
     * list headers in the same order.
     */
    private val headerComparator = Comparator<Pair<String, Any>> { a, b -> compareHeaderPairs(a, b) }

    /**
     * 构建凭证范围
     * @param timestamp 时间戳(秒)
     * @param service 服务名称
     * @return 拼接后的凭证范围字符串
     */
    private fun buildCredentialScope(timestamp: String, service: String): String =
        formatDate(timestamp) + "/" + service + StringDecoder.decode("")

    /**
     * 构建规范请求字符串
     */
    private fun buildCanonicalRequest(): String {
        return buildString {
            append(httpMethod).append("\n").append(canonicalUri).append("\n")
            // The blank query line keeps the canonical request's line layout fixed even though no
            // query parameters are signed.
            append("\n") // 查询参数为空
            append(buildCanonicalHeaders(requestInfo.signedHeadersList)).append("\n")
            append(buildSignedHeaders(requestInfo.signedHeadersList)).append("\n")
            append(hashPayload(requestInfo.requestBodyStr))
        }
    }

    /**
     * 格式化头部信息
     * @param headers 包含头部信息的键值对列表
     * @return 拼接后的规范化头部字符串
     */
    private fun buildCanonicalHeaders(headers: List<Pair<String, String>>): String {
        // Both key and value are lowercased and trimmed, and the postfix ends the block with a
        // newline, e.g. ("Host", " A.com ") gives "host:a.com\n".
        return headers.sortedWith(headerComparator)
            .joinToString(separator = "\n", postfix = "\n") { (key, value) ->
                "${key.lowercase().trim()}:${value.lowercase().trim()}"
            }
    }

    /**
     * 格式化日期
     * @param timestamp 时间戳
     * @return 格式化后的日期字符串
     */
    private fun formatDate(timestamp: String): String {
        // A new formatter per call, pinned to utcTimeZone, so the date does not depend on the
        // device's time zone.
        val dateFormat = SimpleDateFormat(datePattern).apply { timeZone = utcTimeZone }
        // Date takes milliseconds; the seconds string with the decoded suffix appended is parsed
        // as a long, and non-numeric text throws NumberFormatException.
        return dateFormat.format(Date((timestamp + StringDecoder.decode("")).toLong()))
    }

    /**
     * 构建待签名字符串
     */
    private fun buildStringToSign(timestamp: String, service: String): String {
        return buildString {
            append(algorithmName).append("\n")
            append(timestamp).append("\n")
            append(buildCredentialScope(timestamp, service)).append("\n")
            // The last line is the hex digest of the whole canonical request, so any header or
            // body change alters the signature.
            append(sha256Hex(buildCanonicalRequest()))
        }
    }

    /**
     * 对字符串进行哈希并转为十六进制
     */
    private fun sha256Hex(s: String): String {
        val md = MessageDigest.getInstance(StringDecoder.decode(""))
        val d: ByteArray = md.digest(s.toByteArray(CharsetConstants.CHARSET))
        return String(Hex.encodeHex(d)).lowercase()
    }

    /**
     * 派生签名密钥
     * @param timestamp 时间戳(秒)
     * @param secretKey 密钥
     * @param service 服务名称
     * @return 签名密钥的字节数组
     */
    private fun deriveSigningKey(timestamp: String, secretKey: String, service: String): ByteArray {
        // Each HMAC output becomes the key of the next step: the prefixed secret signs the date,
        // that result signs the service, and that result signs the terminal string.
        val signDate =
            HmacUtils(HmacAlgorithms.HMAC_SHA_256, StringDecoder.decode("") + secretKey).hmac(formatDate(timestamp))
        val signService = HmacUtils(HmacAlgorithms.HMAC_SHA_256, signDate).hmac(service)
        val signTerminating = HmacUtils(HmacAlgorithms.HMAC_SHA_256, signService)
        return signTerminating.hmac(terminalSigningString)
    }

    /**
     * 计算签名
     * @param timestamp 时间戳(秒)
     * @param secretKey 密钥
     * @param service 服务名称
     * @return 签名的十六进制字符串
     */
    private fun computeSignature(timestamp: String, secretKey: String, service: String): String {
        val signingKey = deriveSigningKey(timestamp, secretKey, service)
        // Hex.encodeHex emits lowercase hex by default, matching the lowercase digests built
        // elsewhere.
        return String(
            Hex.encodeHex(
                HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey).hmac(
                    buildStringToSign(timestamp, service)
                )
            )
        )
    }

    /**
     * 构建签名头部列表
     * @param headers 包含头部信息的键值对列表
     * @return 拼接后的签名头部字符串
     */
    private fun buildSignedHeaders(headers: List<Pair<String, String>>): String {
        // Sorted with the same comparator as buildCanonicalHeaders; names are lowercased but,
        // unlike there, not trimmed.
        return headers.sortedWith(headerComparator)
            .joinToString(separator = StringDecoder.decode("")) { (name, _) ->
                name.lowercase()
            }
    }

    /**
     * 对有效负载进行哈希
     * @param payload 有效负载字符串
     * @return 哈希值的十六进制字符串
     */
    private fun hashPayload(payload: String): String {
        val md = MessageDigest.getInstance(StringDecoder.decode(""))
        val d: ByteArray = md.digest(payload.toByteArray(CharsetConstants.CHARSET))
        return String(Hex.encodeHex(d)).lowercase()
    }

    /**
     * 构建签名授权字符串
     * @param timeMillions 时间戳（毫秒）
     * @param secretId 用户的 SecretId
     * @param secretKey 用户的 SecretKey
     * @param info 请求信息（头部、请求体）
     * @param service 服务名
     * @return 构造后的签名授权字符串
     */
    fun buildAuthorization(
        timeMillions: Long,
        secretId: String,
        secretKey: String,
        info: SignRequestInfo,
        service: String
    ): String {
        // Integer division drops the milliseconds, e.g. 12345678 becomes "12345".
        val timestamp = (timeMillions / 1000).toString()
        // Must precede computeSignature because the canonical request reads headers and body from
        // this field.
        requestInfo = info
        // Joins the algorithm name, secretId with the scope, the signed header names and the
        // signature, with commas between the labelled parts.
        return algorithmName + " " +
                StringDecoder.decode("") + secretId + "/" + buildCredentialScope(
            timestamp,
            service
        ) + "," +
                StringDecoder.decode("") + buildSignedHeaders(requestInfo.signedHeadersList) + "," +
                StringDecoder.decode("") + computeSignature(timestamp, secretKey, service)
    }

}
