package record

import androidx.room.RoomDatabase
import dao.queryRows

/** Reads and writes the BatteryRecordEntity table. */
class BatteryRecordDao(@JvmField val database: RoomDatabase) {
    fun getPoints(date: String): List<BatteryRecordEntity> =
        queryRows(database, "SELECT id, date, x, y FROM BatteryRecordEntity WHERE date = ? ORDER BY x", arrayOf(date)) {
            BatteryRecordEntity(it.getInt(0), it.getString(1), it.getFloat(2), it.getFloat(3))
        }

    /** Adds a point to the chart of day [date] (BatteryTracker writes one per level change). */
    fun insert(date: String, x: Float, y: Float) {
        database.openHelper.writableDatabase.execSQL("INSERT INTO BatteryRecordEntity (date, x, y) VALUES (?, ?, ?)", arrayOf<Any>(date, x, y))
    }
}
