/*
 * Coroutine body that computes a duration from stored discharge samples. It reads the 26 newest
 * screen-off rows, keeps those whose level fell and turns each into time per level lost. It then
 * sorts the rates, drops the extremes when there are at least 16, and averages the rest. The mean
 * is scaled by BatteryLevelReader.read() and handed to splitDuration.
 */
package app.battery;

import com.facebook.appevents.AppEventsSettings;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.util.AppUtilsKt;
import app.util.BatteryLevelReader;

import android.database.Cursor;

import com.alterel.junk.cleaner.dradavo.App;

import dao.DischargeDao;

import java.util.ArrayList;
import java.util.List;

public final class DischargeRateQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public DischargeRateQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DischargeRateQuery(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DischargeRateQuery)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object results) {
        ResultKt.throwOnFailure(results);
        App digestCache = App.instance;
        DischargeDao sampleBatches = AppEventsSettings.getDatabase().dischargeDao();

        String query = "SELECT * FROM DischargeEntity WHERE isScreenOn = 0 ORDER BY timestamp DESC LIMIT ?";
        // The query has one placeholder, which is bound to 26 below as the row limit.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        statement.bindLong(1, 26);
        RoomDatabase connection = sampleBatches.database;
        // assertNotSuspendingTransaction makes Room fail if this blocking read runs inside a
        // suspending transaction.
        connection.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(connection, statement, false, null);
        ArrayList list;
        try {
            // Column indexes are looked up by name, so a missing column throws before any row is
            // read.
            int isScreenOn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int end_time = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int start_time = CursorUtil.getColumnIndexOrThrow(cursor, "lastTimestamp");
            int duration = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int start = CursorUtil.getColumnIndexOrThrow(cursor, "lastLevel");
            int end = CursorUtil.getColumnIndexOrThrow(cursor, "isScreenOn");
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
            // The cursor is closed and the statement released even if a column lookup or a row
            // read throws.
            cursor.close();
            statement.release();
        }
        List sortedSamples = new ArrayList();
        for (Object obj : list) {
            // Only drops in level are kept, which also keeps the divisor below positive. A row
            // with lastLevel 80 and level 80 is skipped.
            if (((DischargeEntity)obj).lastLevel - ((DischargeEntity)obj).level > 0) {
                sortedSamples.add(obj);
            }
        }
        ArrayList rateValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedSamples, 10));
        for (DischargeEntity chargeSample : (ArrayList<DischargeEntity>) sortedSamples) {
            // Integer division truncates. Timestamps 10000 and 4000 with levels 80 to 77 give 6000
            // / 3 = 2000.
            rateValues.add(new Long((chargeSample.timestamp - chargeSample.lastTimestamp)/(chargeSample.lastLevel - chargeSample.level)));
        }
        List filteredList = CollectionsKt.toMutableList((java.util.Collection) rateValues);
        CollectionsKt.sort(filteredList);

        // With 16 or more rates, the three smallest and three largest are dropped. Since at most
        // 26 rows are read, up to 20 rates remain.
        if (filteredList.size() >= 16) {
            for (int i3 = 0; i3 < 3; i3++) {
                CollectionsKt.removeFirst(filteredList);
                CollectionsKt.removeLast(filteredList);
            }
        }

        double mean = CollectionsKt.averageOfLong(filteredList);
        // An empty list averages to NaN, so the factor falls back to 0.0 and 0 reaches
        // splitDuration. The cast to long truncates any fraction.
        double longValue = BatteryLevelReader.read() * (Double.isInfinite(mean) || Double.isNaN(mean) ? 0.0 : mean);
        return AppUtilsKt.splitDuration((long) longValue);
    }
}
