package unnamed

/** Whether the user has VIP, as the analytics events report it. */
enum class VipType(val code: Int) {
    NONE(0), VIP(1)
}
