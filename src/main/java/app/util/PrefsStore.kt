/*
 * Exposes the app's single preferences DataStore, named "common", through a ReadOnlyProperty,
 * along with a KProperty array for callers that invoke getValue directly.
 */
package app.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object PrefsStore {
    /**
     * The preferencesDataStore delegate keeps one instance per process for this name, so all
     * access to "common" should go through it.
     */
    private val Context.commonStore by preferencesDataStore("common")

    /** Reads commonStore as AdSdk does: commonPrefs.getValue(context, storeProperties[0]). */
    val commonPrefs = ReadOnlyProperty<Context, DataStore<Preferences>> { context, _ -> context.commonStore }
    val storeProperties: Array<KProperty<*>> = arrayOf(::commonPrefs)
}
