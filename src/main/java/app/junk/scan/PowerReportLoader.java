/*
 * Reads the newest charge records from the Room database, wraps each in a ChargeReportUiModel,
 * posts the list to the host's chargeReports holder and also returns it. It queries the DAO's
 * RoomDatabase directly with raw SQL and maps columns by name. All of this runs in a single
 * invokeSuspend call without suspending, so the calling thread waits for both the query and the
 * mapping.
 */
package app.junk.scan;

import com.facebook.appevents.AppEventsSettings;
import android.database.Cursor;

import com.alterel.junk.cleaner.dradavo.App;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.room.RoomDatabase;
import database.PowerReportDao;
import database.PowerReportEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PowerReportLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JunkScanViewModel host;

    public PowerReportLoader(JunkScanViewModel host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PowerReportLoader(host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PowerReportLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        PowerReportDao dao = AppEventsSettings.getDatabase().powerReportDao();
        // Dereferencing dao makes a null DAO fail here with NullPointerException, before db is
        // read.
        dao.getClass();
        RoomDatabase roomDatabase = dao.db;
        // The bound argument 2 caps the result at two rows, newest timestamp first, and only rows
        // with chargingStatus 1 match. If none match, the cursor is empty and an empty list is
        // posted.
        Cursor cursor = roomDatabase.query("SELECT * FROM PowerReportEntity WHERE chargingStatus = 1 ORDER BY timestamp DESC LIMIT ?", new Object[]{2});
        ArrayList list;
        try {
            // Positions are found by name once, and the loop then reads by index; a missing or
            // renamed column makes getColumnIndexOrThrow throw IllegalArgumentException.
            int c2 = cursor.getColumnIndexOrThrow("timestamp");
            int c3 = cursor.getColumnIndexOrThrow("startTime");
            int c4 = cursor.getColumnIndexOrThrow("endTime");
            int c5 = cursor.getColumnIndexOrThrow("chargingFullTime");
            int c6 = cursor.getColumnIndexOrThrow("startPowerLevel");
            int c7 = cursor.getColumnIndexOrThrow("endPowerLevel");
            int c8 = cursor.getColumnIndexOrThrow("screenOnTime");
            int c9 = cursor.getColumnIndexOrThrow("screenOffTime");
            int c10 = cursor.getColumnIndexOrThrow("screenOnChangeLevel");
            int c11 = cursor.getColumnIndexOrThrow("chargingStatus");
            // Sized from getCount, which the LIMIT keeps at 2 or fewer.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long timestamp = cursor.getLong(c2);
                long startTime = cursor.getLong(c3);
                long endTime = cursor.getLong(c4);
                long chargingFullTime = cursor.getLong(c5);
                int startPowerLevel = cursor.getInt(c6);
                int endPowerLevel = cursor.getInt(c7);
                long screenOnTime = cursor.getLong(c8);
                long screenOffTime = cursor.getLong(c9);
                int screenOnChangeLevel = cursor.getInt(c10);
                int chargingStatus = cursor.getInt(c11);
                // Arguments follow the column order read above; swapping two of the long values
                // would still compile but would mix up the fields.
                list.add(new PowerReportEntity(
                        timestamp,
                        startTime,
                        endTime,
                        chargingFullTime,
                        startPowerLevel,
                        endPowerLevel,
                        screenOnTime,
                        screenOffTime,
                        screenOnChangeLevel,
                        chargingStatus
                ));
            }
        } finally {
            // Runs even if a column lookup or a read throws, so the cursor is always released.
            cursor.close();
        }
        // list is a Collection, so collectionSizeOrDefault returns its size; the 10 applies only
        // to iterables that are not collections.
        ArrayList uiModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            uiModels.add(new ChargeReportUiModel((PowerReportEntity) iterator.next()));
        }
        // The same list object is posted here and returned as the coroutine's result.
        host.getChargeReports().postValue(uiModels);
        return uiModels;
    }
}
