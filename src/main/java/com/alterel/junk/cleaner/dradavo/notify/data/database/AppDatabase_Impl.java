package com.alterel.junk.cleaner.dradavo.notify.data.database;

import A2.y_2;

import app.battery.DeviceInfoHolder;
import app.battery.GeneralHolder;
import app.battery.TaggedDelegate;

import D0.b_2;
import D0.d_2;

import record.ReceiverBucket;

import callback.DatabaseCallback;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dao.ClockGuideBinding;
import dao.ClockSettingBinding;

import y0.g_2;
import y0.m_2;

/**
 * Each DAO is built on first request and then reused; all six accessors lock on this same
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile is required by the double-checked locking below, so a thread on the unlocked fast
     * path never sees a partly built DAO.
     */
    public volatile ClockGuideBinding collectNotifyAppDao;
    public volatile ReceiverBucket batteryRecordDao;
    public volatile GeneralHolder chargeDao;
    public volatile ClockSettingBinding dischargeDao;
    public volatile TaggedDelegate notifyDao;
    public volatile DeviceInfoHolder powerReportDao;

    @Override
    public final m_2 d() {
        // Both maps stay empty; only the six table names are supplied, as many as there are DAO
        // accessors.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new m_2(this, hashMap, hashMap2, "Notify", "CollectNotifyApp", "ChargeEntity", "DischargeEntity", "PowerReportEntity", "BatteryRecordEntity");
    }

    @Override
    public final d_2 e(g_2 databaseConfiguration) {
        // The helper and its callback are built before the context check, so they are created even
        // when that check fails.
        y_2 openHelper = new y_2(databaseConfiguration, new DatabaseCallback(this), "3c4911a5c5f81e2bb0457881f4b5770e", "33a89dff66d166130aec2f5573368105");
        Context context = databaseConfiguration.b;
        // A null context fails fast with IllegalArgumentException before anything is opened.
        if (context != null) {
            return databaseConfiguration.a.e(new b_2(context, databaseConfiguration.c, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map f() {
        // Every DAO class maps to an empty list; a new DAO type needs its own entry here.
        HashMap hashMap = new HashMap();
        hashMap.put(ClockGuideBinding.class, Collections.emptyList());
        hashMap.put(ClockSettingBinding.class, Collections.emptyList());
        hashMap.put(GeneralHolder.class, Collections.emptyList());
        hashMap.put(DeviceInfoHolder.class, Collections.emptyList());
        hashMap.put(TaggedDelegate.class, Collections.emptyList());
        hashMap.put(ReceiverBucket.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ClockGuideBinding collectNotifyAppDao() {
        // The fast path skips the lock once the DAO exists; the second check inside the lock stops
        // two racing threads from each creating one.
        ClockGuideBinding collectNotifyAppDao;
        if (this.collectNotifyAppDao != null) {
            return this.collectNotifyAppDao;
        }
        synchronized (this) {
            if (this.collectNotifyAppDao == null) {
                this.collectNotifyAppDao = new ClockGuideBinding(this);
            }
            // Copied to a local inside the lock so the method returns the reference seen there.
            collectNotifyAppDao = this.collectNotifyAppDao;
        }
        return collectNotifyAppDao;
    }

    @Override
    public final ReceiverBucket batteryRecordDao() {
        ReceiverBucket batteryRecordDao;
        if (this.batteryRecordDao != null) {
            return this.batteryRecordDao;
        }
        synchronized (this) {
            if (this.batteryRecordDao == null) {
                this.batteryRecordDao = new ReceiverBucket(this);
            }
            batteryRecordDao = this.batteryRecordDao;
        }
        return batteryRecordDao;
    }

    @Override
    public final GeneralHolder chargeDao() {
        GeneralHolder chargeDao;
        if (this.chargeDao != null) {
            return this.chargeDao;
        }
        synchronized (this) {
            if (this.chargeDao == null) {
                this.chargeDao = new GeneralHolder(this);
            }
            chargeDao = this.chargeDao;
        }
        return chargeDao;
    }

    @Override
    public final DeviceInfoHolder powerReportDao() {
        DeviceInfoHolder powerReportDao;
        if (this.powerReportDao != null) {
            return this.powerReportDao;
        }
        synchronized (this) {
            if (this.powerReportDao == null) {
                this.powerReportDao = new DeviceInfoHolder(this);
            }
            powerReportDao = this.powerReportDao;
        }
        return powerReportDao;
    }

    @Override
    public final ClockSettingBinding dischargeDao() {
        ClockSettingBinding dischargeDao;
        if (this.dischargeDao != null) {
            return this.dischargeDao;
        }
        synchronized (this) {
            if (this.dischargeDao == null) {
                this.dischargeDao = new ClockSettingBinding(this);
            }
            dischargeDao = this.dischargeDao;
        }
        return dischargeDao;
    }

    @Override
    public final TaggedDelegate notifyDao() {
        TaggedDelegate notifyDao;
        if (this.notifyDao != null) {
            return this.notifyDao;
        }
        synchronized (this) {
            if (this.notifyDao == null) {
                this.notifyDao = new TaggedDelegate(this);
            }
            notifyDao = this.notifyDao;
        }
        return notifyDao;
    }
}
