/*
 * Keeps the package names whose notifications are collected: collectNotifyApps emits the whole
 * table again after each change to it, insertAll adds names and delete removes one, each write
 * inside a transaction.
 */
package dao

import androidx.room.RoomDatabase
import app.db.CollectNotifyApp
import kotlinx.coroutines.flow.Flow

/** Reads and writes the CollectNotifyApp table (apps whose notifications are collected). */
class CollectNotifyAppDao(@JvmField val database: RoomDatabase) {
    fun collectNotifyApps(): Flow<List<CollectNotifyApp>> = observeTables(database, "CollectNotifyApp") {
        queryRows(database, "SELECT packageName FROM CollectNotifyApp", emptyArray()) { CollectNotifyApp(it.getString(0)) }
    }

    fun insertAll(vararg apps: CollectNotifyApp) {
        database.runInTransaction {
            // One compiled statement is rebound and run per app; OR REPLACE replaces a conflicting
            // row instead of failing, and an empty call inserts nothing.
            database.compileStatement("INSERT OR REPLACE INTO CollectNotifyApp (packageName) VALUES (?)").use { statement ->
                for (app in apps) {
                    statement.bindString(1, app.packageName)
                    statement.executeInsert()
                }
            }
        }
    }

    fun delete(packageName: String) {
        database.runInTransaction {
            database.compileStatement("DELETE FROM CollectNotifyApp WHERE packageName = ?").use { statement ->
                statement.bindString(1, packageName)
                // A name that is not stored matches no row, so nothing is deleted.
                statement.executeUpdateDelete()
            }
        }
    }
}
