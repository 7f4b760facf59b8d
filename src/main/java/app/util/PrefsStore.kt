package app.util

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

object PrefsStore {
    /**
     * One top-level delegate per file name; a second DataStore on "common" in the same process
     * would conflict.
     */
    private val Context.commonStore by preferencesDataStore("common")
}
