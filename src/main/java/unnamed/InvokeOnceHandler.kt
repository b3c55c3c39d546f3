package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnceHandler(
  private val handler: (Throwable?) -> Unit
) : CompletionHandlerBase() {
  override fun invoke(cause: Throwable?) = handle(cause)

  // Runs the handler at most once, however often this is called.
  override fun handle(cause: Throwable?) {
    if (invoked.compareAndSet(this, 0, 1))
      handler.invoke(cause)
  }

  companion object {
    private val invoked = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, "_invoked")
  }

  @Volatile
  private var _invoked: Int = 0
}
