/*
 * Exposes a class's descriptor, annotations, scope and generics, plus an inner flag and non-null
 * type parameter list.
 */
package unnamed;



import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ClassInfo extends ClassDescriptor, Annotated, Scoped, Generic<ClassInfo> {

    boolean isInner();

    @NotNull
    List<TypeParameter> getItems();
}
