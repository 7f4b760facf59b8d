/*
 * Suspend lambda that keeps the scope it was created with and, when run, launches
 * NetworkScanCollector in that scope on the IO dispatcher. The collector in turn starts the usage
 * refresh, so this class only hands the work to another dispatcher and then returns Unit at once.
 */
package network.stats;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class NetworkScanLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final NetworkScanFragment fragment;

    public NetworkScanLauncher(NetworkScanFragment networkScanFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = networkScanFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NetworkScanLauncher networkScanLauncher = new NetworkScanLauncher(this.fragment, continuation);
        // The scope is stored on the new instance because invokeSuspend launches into it; invoke
        // passes it in through create.
        networkScanLauncher.scope = obj;
        return networkScanLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkScanLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The child job inherits this.scope's context, with the IO dispatcher replacing its
        // dispatcher.
        BuildersKt.launch(
                (CoroutineScope) this.scope,
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new NetworkScanCollector(this.fragment, null)
        );
        return Unit.INSTANCE;
    }
}
