package unnamed

/** One field of a request body, as [RequestParams] takes its fields. */
object RequestField {
    fun of(key: String, value: Any?): Pair<String, Any?> = key to value
}
