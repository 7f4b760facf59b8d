package network.stats;

import com.facebook.appevents.AppEventsSettings;
import lang.Unit;

import androidx.lifecycle.d0;

import async.BuildersKt;
import async.CoroutineScope;
import async.Dispatchers;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment;

import lang.ResultKt;

import coroutines.Continuation2;

import suspending.SuspendLambda;

import functions.Function2;

public final class NetworkScanCollector extends SuspendLambda implements Function2 {
    public final NetworkScanFragment fragment;

    public NetworkScanCollector(NetworkScanFragment networkScanFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = networkScanFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new NetworkScanCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkScanCollector) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        // The fragment's scanCompleteCallback must hold a NetworkViewModel, or the cast fails.
        NetworkViewModel viewModel = (NetworkViewModel) this.fragment.scanCompleteCallback.getValue();
        App instance = App.instance;
        App app = AppEventsSettings.getAppContext();
        viewModel.getClass();
        // Starts a range-1 refresh, from RangesKt.periodStart() to now, on the default dispatcher.
        // Returns without waiting for it.
        BuildersKt.launch(d0.h(viewModel), Dispatchers.DEFAULT, 0, new NetworkStatsRefresher(1, viewModel, app, null), 2);
        return Unit.INSTANCE;
    }
}
