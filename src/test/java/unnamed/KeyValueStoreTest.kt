/*
 * Checks that values written through one KeyValueStore are read back by a new instance with the
 * same name, and that different names keep values apart. It also pins the defaults returned for
 * missing keys, and checks that MmkvStore writes are visible through the instance MmkvProvider
 * returns.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun valuePutIsReadBackByANewInstance() {
        KeyValueStore(app, "launch").putString("token", "abc")
        KeyValueStore(app, "launch").putInt("count", 3)

        val again = KeyValueStore(app, "launch")
        assertEquals("abc", again.getString("token"))
        assertEquals(3, again.getInt("count"))
        // A store under another name does not see "token" and answers with an empty string.
        assertEquals("", KeyValueStore(app, "other").getString("token"))
        // A missing int key reads as -1, not 0.
        assertEquals(-1, again.getInt("missing"))
    }

    @Test
    fun mmkvValuesLiveInTheAppsFilesAcrossInstances() {
        MmkvStore.putString("material", "m1")
        MmkvStore.putObject("list", arrayListOf("a", "b"))

        assertEquals("m1", MmkvProvider.getMmkv("").decodeString("material"))
        assertEquals(arrayListOf("a", "b"), MmkvStore.getObject("list"))

        MmkvStore.remove("material")
        // After remove, decoding the key directly gives null rather than a default.
        assertNull(MmkvProvider.getMmkv("").decodeString("material"))
    }
}
