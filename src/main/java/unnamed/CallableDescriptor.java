package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** A declaration that can be called: its return type and type parameters. */
public interface CallableDescriptor {
    KotlinType getReturnType();

    List<TypeParameter> getTypeParameters();
}
