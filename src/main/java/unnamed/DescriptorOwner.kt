/*
 * Declares a type that exposes a DeclarationInfo through its descriptor property.
 */
package unnamed

public interface DescriptorOwner {
    public val descriptor: DeclarationInfo
}
