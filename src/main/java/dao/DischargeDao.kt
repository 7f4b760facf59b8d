/*
 * Stores discharge rows and reads them two ways: insert writes one DischargeEntity in a
 * transaction, getScreenOnDischarges is a one-time read of screen-on rows in a time range, and
 * getLatest re-reads the newest rows through observeTables whenever the DischargeEntity table
 * changes.
 */
package dao

import androidx.room.RoomDatabase
import app.battery.DischargeEntity
import kotlinx.coroutines.flow.Flow

/** Reads and writes the DischargeEntity table: one row per percent lost while not charging. */
class DischargeDao(@JvmField val database: RoomDatabase) {
    fun insert(entity: DischargeEntity) {
        database.runInTransaction {
            // nullif binds a uid of 0 as NULL; any other uid is stored as given.
            database.compileStatement("INSERT INTO DischargeEntity (uid, timestamp, lastTimestamp, level, lastLevel, isScreenOn) VALUES (nullif(?, 0), ?, ?, ?, ?, ?)").use { statement ->
                statement.bindLong(1, entity.uid)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.lastTimestamp)
                statement.bindLong(4, entity.level.toLong())
                statement.bindLong(5, entity.lastLevel.toLong())
                // isScreenOn is stored as a number; only rows holding 1 are returned by
                // getScreenOnDischarges.
                statement.bindLong(6, entity.isScreenOn.toLong())
                statement.executeInsert()
            }
        }
    }

    /** Screen-on rows that ended between [start] and [end] (ms). */
    fun getScreenOnDischarges(start: Long, end: Long): List<DischargeEntity> =
        queryRows(database, "SELECT uid, timestamp, lastTimestamp, level, lastLevel, isScreenOn FROM DischargeEntity WHERE isScreenOn = 1 AND timestamp BETWEEN ? AND ?", arrayOf(start, end)) {
            // BETWEEN includes both ends, so with start 1000 and end 2000 a row at timestamp 2000
            // is returned; start greater than end returns nothing.
            DischargeEntity(it.getLong(0), it.getLong(1), it.getLong(2), it.getInt(3), it.getInt(4), it.getInt(5))
        }

    /** The latest [limit] rows, newest first, again whenever the table changes. */
    fun getLatest(limit: Int): Flow<List<DischargeEntity>> = observeTables(database, "DischargeEntity") {
        // LIMIT takes the bound limit, so 5 yields the five rows with the largest timestamps, and
        // 0 yields an empty list.
        queryRows(database, "SELECT uid, timestamp, lastTimestamp, level, lastLevel, isScreenOn FROM DischargeEntity ORDER BY timestamp DESC LIMIT ?", arrayOf(limit)) {
            DischargeEntity(it.getLong(0), it.getLong(1), it.getLong(2), it.getInt(3), it.getInt(4), it.getInt(5))
        }
    }
}
