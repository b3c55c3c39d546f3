/*
 * Holds one replaceable, shared source of JSON headers.
 */
package unnamed

import org.json.JSONObject

object HeaderProviderHolder {
    interface HeadersProvider {
        fun getHeaders(): JSONObject?
    }

    /**
     * Reading it before updateProvider sets it throws.
     */
    lateinit var provider: HeadersProvider

    fun updateProvider(provider: HeadersProvider) {
        this.provider = provider
    }
}
