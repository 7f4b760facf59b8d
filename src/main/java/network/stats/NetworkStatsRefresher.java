/*
 * Suspend lambda that asks a NetworkViewModel to load usage for a window that ends at the current
 * time, with the start chosen by range. create copies range, view model and context into the fresh
 * instance that invoke then runs.
 */
package network.stats;

import kotlin.Unit;

import kotlin.ResultKt;

import android.content.Context;

import app.tls.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class NetworkStatsRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int range;
    public final NetworkViewModel viewModel;


    // range 1 queries from RangesKt.periodStart(), range 2 the last 24 hours
    public NetworkStatsRefresher(int range, NetworkViewModel param, Context context, Continuation continuation) {
        super(2, continuation);
        this.range = range;
        this.viewModel = param;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NetworkStatsRefresher(range, viewModel, context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkStatsRefresher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = range;

        // Range values other than 1 and 2 fall through without any query.
        if (i != 1) {
            if (i == 2) {
                // The end time is taken first and the start is derived from it, so the window is
                // exactly one day long.
                final long endTimestamp = System.currentTimeMillis();
                // 86,400,000 ms is 24 * 60 * 60 * 1000, one day.
                final long startTimestamp = endTimestamp - 86400000L;

                viewModel.loadUsage(context, startTimestamp, endTimestamp);
            }
        } else {
            final long endTimestamp = System.currentTimeMillis();
            final long startTimestamp = RangesKt.periodStart();
            viewModel.loadUsage(context, startTimestamp, endTimestamp);
        }
        return Unit.INSTANCE;
    }
}
