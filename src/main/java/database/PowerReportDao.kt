package database

import androidx.room.RoomDatabase

/** The PowerReportEntity table; PowerReportLoader runs its query on [db]. */
class PowerReportDao(@JvmField val db: RoomDatabase) {
    /** Stores one charging session (BatteryTracker writes it when power is disconnected). */
    fun insert(r: PowerReportEntity) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO PowerReportEntity (timestamp, startTime, endTime, chargingFullTime, startPowerLevel, endPowerLevel, screenOnTime, screenOffTime, screenOnChangeLevel, chargingStatus) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(r.timestamp, r.startTime, r.endTime, r.chargingFullTime, r.startPowerLevel, r.endPowerLevel, r.screenOnTime, r.screenOffTime, r.screenOnChangeLevel, r.chargingStatus)
        )
    }
}
