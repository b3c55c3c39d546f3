package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Reads the app's key from its manifest's meta-data into [KeyProvider]. */
object KeyInitializer {

    fun init(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        KeyProvider.setKey(info.metaData?.get(StringDecoder.decode(""))?.toString() ?: "")
    }
}
