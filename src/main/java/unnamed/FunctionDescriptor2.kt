/*
 * Describes a function by its return type, optional extension receiver and value parameters; the
 * static helper reports an extension receiver only when that property is non-null.
 */
package unnamed

interface FunctionDescriptor2 : AdSettingsProvider, Annotated {
    fun hasSynthesizedParameterNames(): Boolean

    val returnType: ContentType
    val extensionReceiverParameter: BaseValue?
    val valueParameters: List<ValueParameter>

    object DefaultImpls {
        @JvmStatic
        fun hasExtensionReceiver(descriptor: FunctionDescriptor2): Boolean {
            return descriptor.extensionReceiverParameter != null
        }
    }
}
