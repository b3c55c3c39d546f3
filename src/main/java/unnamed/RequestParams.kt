package unnamed

import org.json.JSONObject

/** A JSON request body from key/value pairs. */
open class RequestParams(vararg pairs: Pair<String, Any?>) : JSONObject(pairs.toMap())
