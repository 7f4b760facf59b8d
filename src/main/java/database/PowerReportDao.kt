package database

import androidx.room.RoomDatabase

/** The PowerReportEntity table; PowerReportLoader runs its query on [db]. */
class PowerReportDao(@JvmField val db: RoomDatabase)
