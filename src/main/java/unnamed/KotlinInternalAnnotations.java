/*
 * Singleton exposing a fixed read-only set of two fully qualified Kotlin annotation names,
 * kotlin.internal.NoInfer and kotlin.internal.Exact. The set is built once in the static
 * initializer and returned by getAnnotations.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

public final class KotlinInternalAnnotations {
    @NotNull
    public static final KotlinInternalAnnotations INSTANCE;
    @NotNull
    private static final Set<FqName> annotations;

    static {
        INSTANCE = new KotlinInternalAnnotations();
        annotations = SetsKt.setOf(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
    }

    private KotlinInternalAnnotations() {
    }

    @NotNull
    public final Set<FqName> getAnnotations() {
        return KotlinInternalAnnotations.annotations;
    }
}
