/* Stand-in for drake Net: the HTTP methods a request can use. */
package com.drake.net.request

enum class Method { GET, POST, PUT, DELETE, HEAD, PATCH }
