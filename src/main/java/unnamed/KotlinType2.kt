/*
 * Describes a type through its constructor, arguments and declaration; nullability and error flags
 * default to false.
 */
package unnamed

interface KotlinType2 : KotlinTypeMarker {

    fun getConstructor(): ConstructorRef?

    fun getArguments(): Collection<BaseValue>

    fun isMarkedNullable(): Boolean = false

    fun getDeclarationDescriptor(): DeclarationRef?

    fun isError(): Boolean = false
}
