package unnamed

import com.brimelor.wallpaper.base.LoadingDialog

/** The one loading dialog shown over the current page while work runs; the other names are the callers'. */
object LoadingDialogHelper {
    private var dialog: LoadingDialog? = null

    fun show(text: String = "") {
        dismiss()
        val activity = AppSdk.getCurrentActivity() ?: return
        dialog = LoadingDialog(activity, text).also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun showLoading() = show()
    fun showLoadingDialog(text: String) = show(text)
    fun display() = show()
    fun track(text: String) = show(text)
    fun hide() = dismiss()
    fun dismissLoadingDialog() = dismiss()
}
