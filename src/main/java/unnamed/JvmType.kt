/*
 * Models a JVM type as a primitive, an object named by its internal name, or an array of another
 * JvmType, nesting for multi-dimensional arrays. toString hands rendering to JvmTypeFormatter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

sealed class JvmType {
    class Primitive(val primitiveType: JvmPrimitiveType?) : JvmType()
    class Object(val internalName: String) : JvmType()
    class Array(val elementType: JvmType) : JvmType()

    /**
     * One shared instance per listed primitive kind; Primitive is not a data class, so == matches
     * only these same instances, not a new Primitive of the same kind.
     */
    companion object {
        val booleanType = Primitive(JvmPrimitiveType.BOOLEAN)
        val charType = Primitive(JvmPrimitiveType.CHAR)
        val byteType = Primitive(JvmPrimitiveType.BYTE)
        val shortType = Primitive(JvmPrimitiveType.SHORT)
        val intType = Primitive(JvmPrimitiveType.INT)
        val floatType = Primitive(JvmPrimitiveType.FLOAT)
        val longType = Primitive(JvmPrimitiveType.LONG)
        val doubleType = Primitive(JvmPrimitiveType.DOUBLE)
    }

    override fun toString(): String {
        return JvmTypeFormatter.format(this)
    }
}
