/*
 * Suspend lambda that fetches the fragment's NetworkViewModel and starts a usage refresh on the
 * default dispatcher in that view model's scope. It passes range 1 and the app context to
 * NetworkStatsRefresher, so usage is loaded from RangesKt.periodStart() up to the current time. It
 * returns as soon as the refresh is launched, without waiting for it to finish.
 */
package network.stats;

import com.facebook.appevents.AppEventsSettings;
import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;
import android.content.Context;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class NetworkScanCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkScanFragment fragment;

    public NetworkScanCollector(NetworkScanFragment networkScanFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = networkScanFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NetworkScanCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkScanCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The cast assumes the callback's value is a NetworkViewModel and throws
        // ClassCastException otherwise.
        NetworkViewModel viewModel = (NetworkViewModel) this.fragment.getScanCompleteCallback().getValue();
        App instance = App.instance;
        Context app = AppEventsSettings.getAppContext();
        // getClass() throws NullPointerException at this point if the view model is null, before
        // anything is launched.
        viewModel.getClass();
        // Launching in the view model's scope means clearing the view model cancels the refresh.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new NetworkStatsRefresher(1, viewModel, app, null));
        return Unit.INSTANCE;
    }
}
