package record

import androidx.room.RoomDatabase
import dao.queryRows

/** Reads the BatteryRecordEntity table. */
class BatteryRecordDao(@JvmField val database: RoomDatabase) {
    fun getPoints(date: String): List<BatteryRecordEntity> =
        queryRows(database, "SELECT id, date, x, y FROM BatteryRecordEntity WHERE date = ? ORDER BY x", arrayOf(date)) {
            BatteryRecordEntity(it.getInt(0), it.getString(1), it.getFloat(2), it.getFloat(3))
        }
}
