package unnamed

/** A form body (application/x-www-form-urlencoded) from fields made by [ParamFactory.of]. */
class FormData(vararg val fields: Pair<String, Any?>)

object ParamFactory {
    fun of(name: String, value: Any?): Pair<String, Any?> = name to value
}
