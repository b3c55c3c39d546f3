/*
 * Chooses a qualifier from a set of candidates and wraps qualifiers into enhancement info. The
 * nullability selector returns FORCE_FLEXIBILITY outright when it is the specific value; otherwise
 * it delegates to the generic selector with NOT_NULL as the low value and NULLABLE as the high
 * value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

fun <T : Any> Set<T>.selectQualifier(
    low: T,
    high: T,
    specific: T?,
    isSubtypeOf: Boolean
): T? {
    // In the subtype case low wins over high. For example, the set {NOT_NULL, NULLABLE} with
    // specific NULLABLE gives null because the two conflict, while the same set with a null
    // specific gives NOT_NULL.
    return if (isSubtypeOf) {
        val one = when {
            low in this -> low
            high in this -> high
            else -> null
        }
        when {
            one == low && specific == high -> null
            specific == null -> one
            else -> specific
        }
    } else {
        (if (specific != null) (this + specific).渆渆曓垜嚫曓垜() else this)
            .渆渆曓曓渆嚫嚫渆渆嚫()
    }
}

fun Set<NullabilityQualifier>.selectNullabilityQualifier(
    specific: NullabilityQualifier?,
    isSubtypeOf: Boolean
): NullabilityQualifier? {
    if (specific == NullabilityQualifier.FORCE_FLEXIBILITY) {
        return NullabilityQualifier.FORCE_FLEXIBILITY
    }
    return selectQualifier(
        NullabilityQualifier.NOT_NULL,
        NullabilityQualifier.NULLABLE,
        specific,
        isSubtypeOf
    )
}

fun createEnhancementInfo(
    nullability: NullabilityQualifier?,
    mutability: MutabilityQualifier?,
    isTypeAlias: Boolean,
    defaultNotNull: Boolean
): EnhancementInfo {
    // The third constructor argument is true only when defaultNotNull is set and the nullability
    // is exactly NOT_NULL; every other combination, including a null nullability, passes false.
    return if (defaultNotNull && nullability == NullabilityQualifier.NOT_NULL) {
        EnhancementInfo(nullability, mutability, true, isTypeAlias)
    } else {
        EnhancementInfo(nullability, mutability, false, isTypeAlias)
    }
}

fun AnnotationProvider.hasEnhancedNullability(
    type: ApiComponent
): Boolean {
    return hasAnnotation(type, Annotations.ENHANCED_NULLABILITY_ANNOTATION)
}
