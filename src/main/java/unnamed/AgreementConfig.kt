package unnamed

/** Whether the user has accepted the app's agreement (its privacy policy). */
object AgreementConfig {
    fun isEnabled() = AppStateManager.isPrivacyAgreed()
}
