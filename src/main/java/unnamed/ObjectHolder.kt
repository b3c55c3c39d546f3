/*
 * Declares a privately constructed AbstractHolder subclass specialized to Any.
 */
package unnamed

public class ObjectHolder private constructor() : AbstractHolder<Any>()
