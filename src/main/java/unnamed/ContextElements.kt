package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Returns the element with the given [key] from this coroutine context or `null`.
 */
@ExperimentalStdlibApi
@SinceKotlin("1.3")
@Suppress("UNCHECKED_CAST")
public operator fun <E : Element> CoroutineContext.Element.get(key: Key<E>): E? {
  if (key is PolymorphicKey<*, *>) {
    return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
  }
  return if (this.key === key) this as E else null
}

/**
 * Returns a context containing elements from this context, but without an element with
 * the specified [key].
 */
@ExperimentalStdlibApi
@SinceKotlin("1.3")
public fun CoroutineContext.Element.minusKey(key: Key<*>): CoroutineContext {
  if (key is PolymorphicKey<*, *>) {
    return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
  }
  return if (this.key === key) EmptyCoroutineContext else this
}
