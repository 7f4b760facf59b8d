package app.junk.scan;

import com.facebook.appevents.AppEventsSettings;
import android.database.Cursor;

import com.alterel.junk.cleaner.dradavo.App;

import java.util.ArrayList;
import java.util.Iterator;

import database.PowerReportDao;
import database.PowerReportEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the most recent charging reports, maps each to a ChargeReportUiModel, and hands the list
 * to host.chargeReports.
 */
public final class PowerReportLoader extends SuspendLambda implements Function2 {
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
        // Rethrows a failure that was passed in as the resume value, before any database work
        // starts.
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        PowerReportDao dao = AppEventsSettings.getDatabase().powerReportDao();
        // Throws NullPointerException here if no DAO is available, before a query is built.
        dao.getClass();
        // Reads only rows whose chargingStatus is 1, newest timestamp first; the LIMIT placeholder
        // caps how many come back.
        y0.t_2 queryStatement = y0.t_2.a(1, "SELECT * FROM PowerReportEntity WHERE chargingStatus = 1 ORDER BY timestamp DESC LIMIT ?");
        queryStatement.o(1, 2);
        y0.s_2 roomDatabase = (y0.s_2) dao.db;
        roomDatabase.b();
        Cursor cursor = D9.l_2.v(roomDatabase, queryStatement);
        ArrayList list;
        try {
            // Column indexes are looked up by name once, so the loop reads rows without repeating
            // the lookups.
            int c2 = D9.d_2.m(cursor, "timestamp");
            int c3 = D9.d_2.m(cursor, "startTime");
            int c4 = D9.d_2.m(cursor, "endTime");
            int c5 = D9.d_2.m(cursor, "chargingFullTime");
            int c6 = D9.d_2.m(cursor, "startPowerLevel");
            int c7 = D9.d_2.m(cursor, "endPowerLevel");
            int c8 = D9.d_2.m(cursor, "screenOnTime");
            int c9 = D9.d_2.m(cursor, "screenOffTime");
            int c10 = D9.d_2.m(cursor, "screenOnChangeLevel");
            int c11 = D9.d_2.m(cursor, "chargingStatus");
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
            // Runs even if a column lookup or a read throws, so the cursor and statement are
            // always released.
            cursor.close();
            queryStatement.release();
        }
        // list is a collection, so its size is used and the 10 is never the capacity. With no
        // matching rows both lists are empty, and the empty list is still posted.
        ArrayList uiModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            uiModels.add(new ChargeReportUiModel((PowerReportEntity) iterator.next()));
        }
        // The same list is both posted to the host and returned as the coroutine result.
        host.chargeReports.k(uiModels);
        return uiModels;
    }
}
