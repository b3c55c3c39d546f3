package unnamed

/**
 * Wrapper for the incomplete state.
 */
internal class WrapperHolder(@JvmField internal val wrapped: IncompleteState) {
}
