/*
 * Acts as Room's open-helper delegate for AppDatabase at schema version 1. Room calls
 * createAllTables for a new database file and dropAllTables when it wipes one. onCreate and onOpen
 * pass each event to the database and then to every callback registered on its builder. Validation
 * always reports the schema as matching, so an existing version-1 file opens without its columns
 * being checked.
 */
package callback

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alterel.junk.cleaner.dradavo.notify.data.database.AppDatabase_Impl

/**
 * Schema of AppDatabase (version 1): creates and drops its six tables and forwards create/open to
 * the database and the callbacks added through its builder.
 */
class DatabaseCallback(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(1) {
    /**
     * IF NOT EXISTS makes each statement a no-op for a table that is already there. Notify,
     * ChargeEntity, DischargeEntity and BatteryRecordEntity use autoincrement integer keys.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postTime` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL)")
        // packageName is the primary key, so each app has at most one row here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CollectNotifyApp` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DischargeEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `lastLevel` INTEGER NOT NULL, `isScreenOn` INTEGER NOT NULL)")
        // The report's timestamp is its primary key, so a second report with an equal timestamp
        // conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PowerReportEntity` (`timestamp` INTEGER PRIMARY KEY NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `chargingFullTime` INTEGER NOT NULL, `startPowerLevel` INTEGER NOT NULL, `endPowerLevel` INTEGER NOT NULL, `screenOnTime` INTEGER NOT NULL, `screenOffTime` INTEGER NOT NULL, `screenOnChangeLevel` INTEGER NOT NULL, `chargingStatus` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `BatteryRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL)")
    }

    /**
     * Drops the same six tables that createAllTables creates. The two lists have to stay in step,
     * or a wiped database keeps old tables.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in listOf("Notify", "CollectNotifyApp", "ChargeEntity", "DischargeEntity", "PowerReportEntity", "BatteryRecordEntity")) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        // Skipped when no callbacks list is set. Otherwise each callback learns that the data was
        // destroyed.
        database.callbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.callbacks?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The database finishes its own open handling before any builder callback's onOpen sees
        // the connection.
        database.onDatabaseOpened(db)
        database.callbacks?.forEach { it.onOpen(db) }
    }

    /**
     * Accepts every existing schema without reading db.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
