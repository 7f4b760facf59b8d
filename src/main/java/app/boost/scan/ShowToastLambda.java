/*
 * A two-argument suspend block that rethrows a failed result, then passes the scanned fragment's
 * activity and its sharing_downloading string to i_2.s, and returns Unit.
 */
package app.boost.scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;

public final class ShowToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BoostScannedFragment fragment;

    public ShowToastLambda(BoostScannedFragment boostScannedFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = boostScannedFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowToastLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The scope is cast to CoroutineScope and then dropped; only the continuation is passed on
        // to the new instance.
        return ((ShowToastLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // getActivity() may return null on a detached fragment, and that null is passed on as is.
        // getString, by contrast, throws IllegalStateException when the fragment has no context.
        com.facebook.appevents.i_2.s(this.fragment.getActivity(), this.fragment.getString(R.string.sharing_downloading));
        return Unit.INSTANCE;
    }
}
