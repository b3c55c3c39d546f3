/*
 * Every entry goes through open, which appends the app's channel code to a hidden address and
 * starts the SDK's web activity on the result; the second name in each pair just calls the first,
 * so both names open the same page.
 */
package unnamed

import android.content.Context
import com.talratra.guang.pack.activity.YGSdkWebActivity

/** Opens the app's fixed web pages (user agreement, privacy policy, settings and help), each at its hidden address. */
object PageNavigator {
    private fun open(context: Context?, url: String) {
        // Only the more-page entries take a nullable context; with null, nothing opens and no
        // error is raised.
        context ?: return
        YGSdkWebActivity.start(context, url + AppSdk.getChannelCode())
    }

    fun openAgreement(context: Context) = open(context, StringDecoder.decode(""))
    fun navigateToLegalPage(context: Context) = openAgreement(context)

    fun openPrivacy(context: Context) = open(context, StringDecoder.decode(""))
    fun navigateToPrivacyPage(context: Context) = openPrivacy(context)

    fun openSetting(context: Context) = open(context, StringDecoder.decode(""))
    fun openSettings(context: Context) = openSetting(context)

    fun openMorePage(context: Context?) = open(context, StringDecoder.decode(""))
    fun navigate(context: Context?) = openMorePage(context)
}
