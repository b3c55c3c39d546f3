package unnamed

import android.content.Context

/** Small settings of the picker's dialogs, kept in the app's shared preferences. */
object SettingsStore {
    private const val FILE = "settings_store"

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
