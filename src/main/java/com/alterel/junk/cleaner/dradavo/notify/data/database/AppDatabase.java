package com.alterel.junk.cleaner.dradavo.notify.data.database;

import record.ReceiverBucket;

import app.battery.DeviceInfoHolder;
import app.battery.GeneralHolder;
import app.battery.TaggedDelegate;

import dao.ClockGuideBinding;
import dao.ClockSettingBinding;

import y0.s_2;

/**
 * Each abstract accessor hands out one DAO; the generated subclass creates each on first use and
 * reuses it afterwards.
 */
public abstract class AppDatabase extends s_2 {
    public abstract ClockGuideBinding collectNotifyAppDao();

    public abstract ReceiverBucket batteryRecordDao();

    public abstract GeneralHolder chargeDao();

    public abstract DeviceInfoHolder powerReportDao();

    public abstract ClockSettingBinding dischargeDao();

    public abstract TaggedDelegate notifyDao();
}
