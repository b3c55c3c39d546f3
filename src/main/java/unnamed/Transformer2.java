/*
 * Kotlin Function1 from P to R under another name, adding no members.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Transformer2<P, R> extends Function1<P, R> { }
