/*
 * Reports its description as the failure message when matches returns false, and null otherwise.
 */
package unnamed

interface DescriptionProvider {
    val description: String

    fun matches(functionDescriptor: CallableDescriptor): Boolean

    fun describeFailure(functionDescriptor: CallableDescriptor): String? =
            if (!matches(functionDescriptor)) description else null
}
