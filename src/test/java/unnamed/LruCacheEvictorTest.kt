/*
 * Exercises LruCacheEvictor with a 100-byte limit against a Cache proxy whose only behaviour is
 * removeSpan. That method records the removed key and reports the removal back to the evictor, so
 * the evictor's running total drops as it would with a working cache. Spans are built from a key,
 * a length and a last-touch time, and the tests assert which keys were evicted.
 */
package unnamed

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.lang.reflect.Proxy

class LruCacheEvictorTest {

    private val evictor = LruCacheEvictor(100)
    private val removed = mutableListOf<String>()

    /** A cache that only removes spans, telling the evictor as a real cache does. */
    private val cache = Proxy.newProxyInstance(Cache::class.java.classLoader, arrayOf(Cache::class.java)) { proxy, method, args ->
        if (method.name == "removeSpan") {
            val span = args[0] as CacheSpan
            removed += span.key
            evictor.onSpanRemoved(proxy as Cache, span)
        }
        // Every other Cache method returns null; one with a primitive return type would throw
        // NullPointerException on unboxing.
        null
    } as Cache

    private fun span(key: String, length: Long, touched: Long) = CacheSpan(key, 0, length, touched, File(key))

    @Test
    fun theLeastRecentlyUsedSpanGoesWhenTheCacheIsFull() {
        val first = span("first", 60, 1)
        evictor.onSpanAdded(cache, first)
        evictor.onSpanAdded(cache, span("second", 30, 2))
        // Touching first moves its time to 3, so second, at time 2, becomes the oldest span.
        evictor.onSpanTouched(cache, first, span("first", 60, 3))

        // 60 + 30 + 10 = 100 reaches the limit without exceeding it, and nothing is expected to be
        // removed.
        evictor.onSpanAdded(cache, span("third", 10, 4))
        assertEquals(emptyList<String>(), removed)

        // Adding 20 makes 120; removing second (30) brings the total to 90, so only one span is
        // expected to go.
        evictor.onSpanAdded(cache, span("fourth", 20, 5))
        assertEquals(listOf("second"), removed)
    }

    @Test
    fun aFileThatCannotFitMakesRoomBeforeItIsWritten() {
        evictor.onSpanAdded(cache, span("old", 50, 1))
        // older carries the earlier touch time 0 even though it was added last.
        evictor.onSpanAdded(cache, span("older", 40, 0))

        // 90 bytes held plus 30 announced exceed 100, so older (40) is expected to go, leaving 50
        // + 30 = 80.
        evictor.onStartFile(cache, "new", 0, 30)

        assertEquals(listOf("older"), removed)
    }
}
