/*
 * Deletes every MediaFile in the selectedVideos list of the captured LargeFilesDeleteFragment's
 * view model, one path at a time. invoke casts its arguments to a CoroutineScope and a
 * Continuation, creates a fresh instance bound to the same fragment and runs the body with Unit.
 */
package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.junk.scan2.FileDeleteUtils;
import app.junk.scan.JunkScanViewModel;
import app.junk.scan.MediaFile;

import java.util.List;

public final class ClearSelectionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The fragment whose view model supplies the files; create hands the same reference to each
     * copy.
     */
    public final LargeFilesDeleteFragment this$0;

    public ClearSelectionCoroutine(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ClearSelectionCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ClearSelectionCoroutine coroutine = (ClearSelectionCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The list is read when the body runs, not when the lambda is made, and an empty list
        // deletes nothing.
        for (MediaFile mediaFile : (List<MediaFile>) ((JunkScanViewModel) this.this$0.getViewModel()).selectedVideos) {
            // Paths go to deleteSingle in list order, and nothing it returns is checked before the
            // loop moves on.
            FileDeleteUtils.INSTANCE.deleteSingle(mediaFile.getPath());
        }
        return kotlin.Unit.INSTANCE;
    }
}
