/*
 * Declares the Room database as an abstract RoomDatabase subclass with six abstract accessors, one
 * per DAO. A concrete subclass builds and returns the DAO instances, and callers reach the tables
 * only through these accessors.
 */
package com.alterel.junk.cleaner.dradavo.notify.data.database;

import androidx.room.RoomDatabase;

import dao.ChargeDao;
import dao.CollectNotifyAppDao;
import dao.DischargeDao;
import dao.NotifyDao;
import database.PowerReportDao;
import record.BatteryRecordDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CollectNotifyAppDao collectNotifyAppDao();

    public abstract BatteryRecordDao batteryRecordDao();

    public abstract ChargeDao chargeDao();

    public abstract PowerReportDao powerReportDao();

    public abstract DischargeDao dischargeDao();

    public abstract NotifyDao notifyDao();
}
