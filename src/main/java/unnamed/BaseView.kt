package unnamed

/** A page that a repository loads data for; told when the request failed. */
interface BaseView {
    fun showNoNetView(errorCode: Int) = onRequestFailed(errorCode)

    /** The same failure under the other names the pages hear it by. */
    fun onRequestFailed(code: Int) = onNetworkError(code)

    fun onNetworkError(error: Int) {}
}
