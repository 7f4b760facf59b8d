package app.battery;

import com.facebook.appevents.AppEventsSettings;
import E8.B_2;

import app.util.AppUtilsKt;
import app.util.BatteryLevelReader;

import android.database.Cursor;

import c9.D_2;

import com.alterel.junk.cleaner.dradavo.App;

import I8.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Estimates a duration from the newest screen-off discharge rows and returns it through
 * AppUtilsKt.splitDuration.
 */
public final class DischargeRateQuery extends K8.h_2 implements R8.p_2 {
    public DischargeRateQuery(int arity, e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        // Arity is always 2 here, whatever value this instance was built with.
        return new DischargeRateQuery(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DischargeRateQuery)create((D_2)obj, (e_2)obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object results) {
        E8.a_2.f(results);
        App digestCache = App.instance;
        DeviceInfoHolder sampleBatches = AppEventsSettings.getDatabase().n();

        String query = "SELECT * FROM DischargeEntity WHERE isScreenOn = 0 ORDER BY timestamp DESC LIMIT ?";
        y0.t_2 statement = y0.t_2.a(1, query);
        // Binds 26 to the LIMIT placeholder, so at most the 26 newest screen-off rows are read.
        statement.o(1, 26);
        y0.s_2 connection = (y0.s_2) sampleBatches.database;
        connection.b();
        Cursor cursor = D9.l_2.v(connection, statement);
        ArrayList list;
        try {
            // Column indices are looked up by name. Each local holds the index of the column named
            // in its call, whatever the local is called.
            int isScreenOn = D9.d_2.m(cursor, "uid");
            int end_time = D9.d_2.m(cursor, "timestamp");
            int start_time = D9.d_2.m(cursor, "lastTimestamp");
            int duration = D9.d_2.m(cursor, "level");
            int start = D9.d_2.m(cursor, "lastLevel");
            int end = D9.d_2.m(cursor, "isScreenOn");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long event = cursor.getLong(isScreenOn);
                long range = cursor.getLong(end_time);
                long durations = cursor.getLong(start_time);
                int level = cursor.getInt(duration);
                int lastLevel = cursor.getInt(start);
                int isCharging = cursor.getInt(end);
                list.add(new DischargeEntity(event, range, durations,level,lastLevel,isCharging));
            }
        } finally {
            // The cursor is closed and the statement released even if reading a row throws.
            cursor.close();
            statement.release();
        }
        List sortedSamples = new ArrayList();
        for (Object obj : list) {
            // Rows without a level drop are skipped, which keeps the divisor positive.
            if (((DischargeEntity)obj).lastLevel - ((DischargeEntity)obj).level > 0) {
                sortedSamples.add(obj);
            }
        }
        ArrayList rateValues = new ArrayList(F8.j.G(sortedSamples, 10));
        for (DischargeEntity chargeSample : (ArrayList<DischargeEntity>) sortedSamples) {
            // Readings 1200000 apart over a 4-point drop give 300000. Results are truncated toward
            // zero.
            rateValues.add(new Long((chargeSample.timestamp - chargeSample.lastTimestamp)/(chargeSample.lastLevel - chargeSample.level)));
        }
        ArrayList filteredList = F8.h_2.m0(rateValues);
        F8.m_2.H(filteredList);

        // There is no 10–15 band here. Only 16 or more entries get the three pairs of calls.
        if (filteredList.size() >= 16) {
            for (int i3 = 0; i3 < 3; i3++) {
                F8.n_2.M(filteredList);
                F8.n_2.O(filteredList);
            }
        }

        double mean = F8.h_2.Q(filteredList);
        // A NaN or infinite value becomes 0.0 before scaling by the factor. The product is then
        // truncated to a long.
        double longValue = BatteryLevelReader.getFactor() * (Double.isInfinite(mean) || Double.isNaN(mean) ? 0.0 : mean);
        return AppUtilsKt.splitDuration((long) longValue);
    }
}
