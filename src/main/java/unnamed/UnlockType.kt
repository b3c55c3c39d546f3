package unnamed

/** How an [ExecInfo] is unlocked, with its name for the reports. */
enum class UnlockType(val code: Int, val des: String) {
    AD(0, StringDecoder.decode("")),
    VIP(1, StringDecoder.decode("")),
    FREE(2, StringDecoder.decode(""));

    companion object {
        fun of(code: Int) = values().firstOrNull { it.code == code } ?: AD
    }
}
