/*
 * Declares a Kotlin one-argument function type that also has a boolean matches test.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface FilterFunction<P, R> extends Function1<P, R> {
    boolean matches(P obj);
}
