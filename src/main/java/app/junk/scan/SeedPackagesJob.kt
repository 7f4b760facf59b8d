/*
 * Inserts one CollectNotifyApp row per package name from ScopeHolder's lazy list, returning
 * quietly if the database reference is still empty.
 */
package app.junk.scan

import app.notification.ScopeHolder
import app.db.CollectNotifyApp
import com.alterel.junk.cleaner.dradavo.notify.data.database.AppDatabase
import kotlin.jvm.internal.Ref

class SeedPackagesJob(private val databaseRef: Ref.ObjectRef<AppDatabase?>) {
    fun performSeeding() {
        val db = databaseRef.element ?: return

        // Each element is cast to String, so a non-String element throws.
        val entities = (ScopeHolder.socialAppPackagesLazy.value as List<*>).map { CollectNotifyApp(it as String) }

        db.collectNotifyAppDao()?.insertAll(*entities.toTypedArray())
    }
}
