package app.largefiles;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.junk.scan2.FileDeleteUtils;
import app.junk.scan.JunkScanViewModel;
import app.junk.scan.MediaFile;

import java.util.List;

/**
 * Deletes every file in the view model's selectedVideos list.
 */
public final class ClearSelectionCoroutine extends K8.h_2 implements R8.p_2 {
    public final LargeFilesDeleteFragment this$0;

    public ClearSelectionCoroutine(LargeFilesDeleteFragment largeFilesDeleteFragment, I8.e_2 completion) {
        super(2, completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ClearSelectionCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ClearSelectionCoroutine coroutine = (ClearSelectionCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // An empty selection deletes nothing, and the list is not cleared afterwards.
        for (MediaFile mediaFile : (List<MediaFile>) ((JunkScanViewModel) this.this$0.viewModel.getValue()).selectedVideos) {
            // Files go one at a time and no result is checked, so one failed file does not stop
            // the rest.
            FileDeleteUtils.deleteSingle(mediaFile.path);
        }
        return E8.B_2.a;
    }
}
