/*
 * Stores charging rows and streams the newest ones: insert writes one ChargeEntity inside a
 * transaction, and getLatest hands its query to observeTables, which runs it once and again after
 * each change to the ChargeEntity table.
 */
package dao

import androidx.room.RoomDatabase
import app.battery.ChargeEntity
import kotlinx.coroutines.flow.Flow

/** Reads and writes the ChargeEntity table: one row per percent gained while charging. */
class ChargeDao(@JvmField val database: RoomDatabase) {
    fun insert(entity: ChargeEntity) {
        database.runInTransaction {
            // nullif binds a uid of 0 as NULL; any other uid is stored as given.
            val statement = database.compileStatement("INSERT INTO ChargeEntity (uid, timestamp, lastTimestamp, level, lastLevel) VALUES (nullif(?, 0), ?, ?, ?, ?)")
            try {
                statement.bindLong(1, entity.uid)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.lastTimestamp)
                statement.bindLong(4, entity.level.toLong())
                statement.bindLong(5, entity.lastLevel.toLong())
                statement.executeInsert()
            } finally {
                // Closing in finally frees the compiled statement even when the insert throws.
                statement.close()
            }
        }
    }

    /** The latest [limit] rows, newest first, again whenever the table changes. */
    fun getLatest(limit: Int): Flow<List<ChargeEntity>> = observeTables(database, "ChargeEntity") {
        queryRows(database, "SELECT uid, timestamp, lastTimestamp, level, lastLevel FROM ChargeEntity ORDER BY timestamp DESC LIMIT ?", arrayOf(limit)) {
            // Columns are read by position in SELECT order: uid 0, timestamp 1, lastTimestamp 2,
            // level 3, lastLevel 4.
            ChargeEntity(it.getLong(0), it.getLong(1), it.getLong(2), it.getInt(3), it.getInt(4))
        }
    }
}
