/*
 * Runs once as a coroutine body and prunes the scan view model's lists using the paths in its
 * selectedAudios. The removal calls are chosen by the fragment's fromType. invoke builds a fresh
 * copy through create and runs it at once with Unit.
 */
package app.alsalor.scan;

import app.junk.scan.JunkScanViewModel;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment;

import java.util.List;

public final class ApplyScanListUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Read on each run, both for the view model and for fromType, so the values used are the
     * fragment's at the moment the body runs.
     */
    public final FullCleaningFragment fragment;

    public ApplyScanListUpdate(FullCleaningFragment fragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ApplyScanListUpdate lambda = (ApplyScanListUpdate) create((kotlinx.coroutines.CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ApplyScanListUpdate(fragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        kotlin.ResultKt.throwOnFailure(r);

        FullCleaningFragment fragment = this.fragment;
        JunkScanViewModel viewModel = fragment.getViewModel();

        int fromType = fragment.fromType;
        List list = viewModel.selectedAudios;

        // fromType 3 calls only removeFromTrash. fromType 7 calls removeFromTrash and then
        // removeDeleted with the same list. Any other value, for example 5, calls only
        // removeDeleted.
        if (fromType != 3) {
            if (fromType != 7) {
                viewModel.removeDeleted(list);
            } else {
                viewModel.removeFromTrash(list);
                viewModel.removeDeleted(list);
            }
        } else {
            viewModel.removeFromTrash(list);
        }

        return kotlin.Unit.INSTANCE;
    }
}
