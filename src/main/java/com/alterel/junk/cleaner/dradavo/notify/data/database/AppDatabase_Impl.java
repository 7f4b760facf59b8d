/*
 * Implements the abstract database on Room. createOpenHelper passes a RoomOpenHelper, carrying a
 * DatabaseCallback that holds this instance, to the configured SQLite helper factory. That
 * callback later calls onDatabaseOpened, which starts the invalidation tracker built by
 * createInvalidationTracker over the six tables. Each DAO accessor creates its DAO lazily, once,
 * and caches it in a volatile field shared across threads. clearAllTables empties the same six
 * tables in one transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.alterel.junk.cleaner.dradavo.notify.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.PowerReportDao;

import record.BatteryRecordDao;

import callback.DatabaseCallback;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dao.ChargeDao;
import dao.CollectNotifyAppDao;
import dao.DischargeDao;
import dao.NotifyDao;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each cache starts null and is written at most once, by its accessor under the lock on this;
     * volatile lets the unlocked first read see a fully built DAO.
     */
    public volatile CollectNotifyAppDao collectNotifyAppDao;
    public volatile BatteryRecordDao batteryRecordDao;
    public volatile ChargeDao chargeDao;
    public volatile DischargeDao dischargeDao;
    public volatile NotifyDao notifyDao;
    public volatile PowerReportDao powerReportDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning no shadow tables and no views, so the tracker watches only
        // the six table names passed after them.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These names should match the tables emptied in clearAllTables; a table left out here is
        // not tracked, so observers would not hear of its changes.
        return new InvalidationTracker(this, hashMap, hashMap2, "Notify", "CollectNotifyApp", "ChargeEntity", "DischargeEntity", "PowerReportEntity", "BatteryRecordEntity");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper compares these two hash strings with the ones stored in an existing file;
        // DatabaseCallback gets this instance so it can call onDatabaseOpened later.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new DatabaseCallback(this), "3c4911a5c5f81e2bb0457881f4b5770e", "33a89dff66d166130aec2f5573368105");
        Context context = databaseConfiguration.context;
        // The helper configuration cannot be built without a context, so a missing context fails
        // here with a clear message.
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none of them needs a type converter supplied when
        // the database is built.
        HashMap hashMap = new HashMap();
        hashMap.put(CollectNotifyAppDao.class, Collections.emptyList());
        hashMap.put(DischargeDao.class, Collections.emptyList());
        hashMap.put(ChargeDao.class, Collections.emptyList());
        hashMap.put(PowerReportDao.class, Collections.emptyList());
        hashMap.put(NotifyDao.class, Collections.emptyList());
        hashMap.put(BatteryRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // Deleting every row can be slow, so the call is refused on the main thread before any
        // work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            for (String table : new String[] {"Notify", "CollectNotifyApp", "ChargeEntity", "DischargeEntity", "PowerReportEntity", "BatteryRecordEntity"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // endTransaction commits only when this mark was reached; an exception thrown before
            // it rolls all deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even after a failed delete; a full checkpoint
            // moves the write-ahead log into the main file before compacting.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // opened by a caller is still active.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by DatabaseCallback once the database is open: keeps it and starts the invalidation tracker. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    /** The callbacks added through the builder, such as DatabaseCreateCallback; null when none. */
    public final List<? extends Callback> getCallbacks() {
        return mCallbacks;
    }

    @Override
    public final CollectNotifyAppDao collectNotifyAppDao() {
        CollectNotifyAppDao collectNotifyAppDao;
        // Fast path: once the DAO is cached, it is returned without taking the lock.
        if (this.collectNotifyAppDao != null) {
            return this.collectNotifyAppDao;
        }
        // Taking the lock on this and checking again means that two threads racing on the first
        // call still create only one DAO; each accessor below repeats this pattern.
        synchronized (this) {
            if (this.collectNotifyAppDao == null) {
                this.collectNotifyAppDao = new CollectNotifyAppDao(this);
            }
            // Reading into a local under the lock returns the stored instance, whichever thread
            // created it.
            collectNotifyAppDao = this.collectNotifyAppDao;
        }
        return collectNotifyAppDao;
    }

    @Override
    public final BatteryRecordDao batteryRecordDao() {
        BatteryRecordDao batteryRecordDao;
        if (this.batteryRecordDao != null) {
            return this.batteryRecordDao;
        }
        synchronized (this) {
            if (this.batteryRecordDao == null) {
                this.batteryRecordDao = new BatteryRecordDao(this);
            }
            batteryRecordDao = this.batteryRecordDao;
        }
        return batteryRecordDao;
    }

    @Override
    public final ChargeDao chargeDao() {
        ChargeDao chargeDao;
        if (this.chargeDao != null) {
            return this.chargeDao;
        }
        synchronized (this) {
            if (this.chargeDao == null) {
                this.chargeDao = new ChargeDao(this);
            }
            chargeDao = this.chargeDao;
        }
        return chargeDao;
    }

    @Override
    public final PowerReportDao powerReportDao() {
        PowerReportDao powerReportDao;
        if (this.powerReportDao != null) {
            return this.powerReportDao;
        }
        synchronized (this) {
            if (this.powerReportDao == null) {
                this.powerReportDao = new PowerReportDao(this);
            }
            powerReportDao = this.powerReportDao;
        }
        return powerReportDao;
    }

    @Override
    public final DischargeDao dischargeDao() {
        DischargeDao dischargeDao;
        if (this.dischargeDao != null) {
            return this.dischargeDao;
        }
        synchronized (this) {
            if (this.dischargeDao == null) {
                this.dischargeDao = new DischargeDao(this);
            }
            dischargeDao = this.dischargeDao;
        }
        return dischargeDao;
    }

    @Override
    public final NotifyDao notifyDao() {
        NotifyDao notifyDao;
        // This is the same double-checked caching as the other accessors, here for the notify DAO.
        if (this.notifyDao != null) {
            return this.notifyDao;
        }
        synchronized (this) {
            if (this.notifyDao == null) {
                this.notifyDao = new NotifyDao(this);
            }
            notifyDao = this.notifyDao;
        }
        return notifyDao;
    }
}
