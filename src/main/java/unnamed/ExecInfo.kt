package unnamed

/** Something the user can make or buy: its id, how it is unlocked (0 ad, 1 VIP, 2 free) and its name for the reports. */
interface ExecInfo {
    val execId: String
    val execVipFeatures: Int
    val extName: String
        get() = ""

    fun unlockType() = UnlockType.of(execVipFeatures)
}
