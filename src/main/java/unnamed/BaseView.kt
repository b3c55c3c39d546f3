package unnamed

/** A page that a repository loads data for; told when the request failed. */
interface BaseView {
    fun showNoNetView(errorCode: Int) {}
}
