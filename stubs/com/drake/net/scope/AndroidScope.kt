/*
 * Stand-in for drake Net's scopes: a coroutine scope on the main thread whose failures go to [catch] (or, without
 * one, to [handleError]); tied to a lifecycle it is cancelled at [lifeEvent].
 */
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : CoroutineScope {
    private var catch: (AndroidScope.(Throwable) -> Unit)? = null
    private var finally: (AndroidScope.(Throwable?) -> Unit)? = null

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> catch?.invoke(this, e) ?: handleError(e) }

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event -> if (event == lifeEvent) cancel() })
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope = apply {
        launch(EmptyCoroutineContext, block = block).invokeOnCompletion { finally?.invoke(this, it) }
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit) = apply { catch = block }

    open fun cancel(cause: CancellationException? = null) = coroutineContext.cancel(cause)

    fun finally(block: AndroidScope.(Throwable?) -> Unit) = apply { finally = block }

    /** What happens to a failure no [catch] takes. */
    open fun handleError(e: Throwable) = e.printStackTrace()
}
