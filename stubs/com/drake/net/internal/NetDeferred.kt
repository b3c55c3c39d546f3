/* Stand-in for drake Net: the answer of a request, awaited like any Deferred. */
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
