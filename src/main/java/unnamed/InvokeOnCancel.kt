/*
 * Wraps a cancellation lambda as a CancelHandler2; invoke2 forwards the cause, which may be null.
 */
package unnamed

class InvokeOnCancel(
    private val handler: (cause: Throwable?) -> Unit
) : CancelHandler2() {
    override fun invoke2(cause: Throwable?) = handler(cause)
    override fun toString() = "InvokeOnCancel[${handler.classSimpleName}@${this.hexAddress}]"
}
