/*
 * Describes a function on top of CallableDescriptor, with non-null return type, type parameters,
 * visibility and original descriptor. Substitute is nullable, so callers must handle a null
 * result.
 */
package unnamed;



import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends CallableDescriptor {
    @Override
    @NotNull
    KotlinType getReturnType();

    @Override
    @NotNull
    List<TypeParameter> getTypeParameters();

    boolean isSuspendFunction();

    @Nullable
    FunctionDescriptor substitute(@NotNull TypeSubstitutor typeSubstitutor);

    @NotNull
    ClassInfo getVisibility();

    @NotNull
    FunctionOriginal getOriginalDescriptor();
}
