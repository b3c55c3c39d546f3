package unnamed

/**
 * The server the app talks to and how it signs in to it: set once at start (`MainApplication`) and handed to
 * [DeviceConfig]; [current] is what the requests read.
 */
class RequestConfig private constructor(
    val type: Int,
    val baseUrl: String,
    val appKey: String,
    val channel: String,
    val secret: String,
) {

    class Builder {
        private var type = 0
        private var baseUrl = ""
        private var appKey = ""
        private var channel = ""
        private var secret = ""

        fun setType(type: Int) = apply { this.type = type }
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        fun setAppKey(appKey: String) = apply { this.appKey = appKey }
        fun setChannel(channel: String) = apply { this.channel = channel }
        fun setSecret(secret: String) = apply { this.secret = secret }
        fun build() = RequestConfig(type, baseUrl, appKey, channel, secret)
    }

    companion object {
        @JvmStatic
        var current: RequestConfig = Builder().build()
    }
}
