package unnamed

import org.json.JSONObject

/** A JSON request body from key/value pairs. Its text is the JSON, also for the data classes built on it. */
open class RequestParams(vararg pairs: Pair<String, Any?>) : JSONObject(pairs.toMap()) {
    final override fun toString(): String = super.toString()
}
