/*
 * Coroutine body that opens a bottom sheet over a JunkScanFragment. It passes the fragment and a
 * JunkScanLambda built from it with the argument 2, and completes in one step.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import app.util.AppUtilsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowBannerAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkScanFragment fragment;

    public ShowBannerAction(JunkScanFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a new instance tied to the same fragment; the launch value passed in is
        // not kept.
        return new ShowBannerAction(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowBannerAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        JunkScanFragment fragment = this.fragment;
        // A new JunkScanLambda is built on every run, so no callback object is shared between
        // sheets.
        AppUtilsKt.showBottomSheet(fragment, new JunkScanLambda(fragment, 2));
        return Unit.INSTANCE;
    }
}
