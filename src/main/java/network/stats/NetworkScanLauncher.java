package network.stats;

import lang.Unit;

import lang.ResultKt;

import async.BuildersKt;
import async.CoroutineScope;
import async.Dispatchers;

import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment;

import coroutines.Continuation2;

import suspending.SuspendLambda;

import functions.Function2;

public final class NetworkScanLauncher extends SuspendLambda implements Function2 {
    public Object scope;
    public final NetworkScanFragment fragment;

    public NetworkScanLauncher(NetworkScanFragment networkScanFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = networkScanFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        NetworkScanLauncher networkScanLauncher = new NetworkScanLauncher(this.fragment, continuation);
        // invokeSuspend launches into this scope, so instances must come from create rather than
        // from the constructor alone.
        networkScanLauncher.scope = obj;
        return networkScanLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkScanLauncher) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The collector is launched in the given scope on the IO dispatcher. This coroutine
        // finishes right after starting it.
        BuildersKt.launch(
                (CoroutineScope) this.scope,
                Dispatchers.IO,
                0,
                new NetworkScanCollector(this.fragment, null),
                2
        );
        return Unit.INSTANCE;
    }
}
