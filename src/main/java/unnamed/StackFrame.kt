package unnamed

/**
 * Stack frame of a coroutine, linked to the frame of its caller.
 */
@SinceKotlin("1.3")
interface StackFrame {
  public val callerFrame: StackFrame?
  public fun getStackTraceElement(): StackTraceElement?
}
