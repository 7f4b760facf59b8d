/*
 * Collects what the user has checked on the scan screen and passes it on. It gathers the paths of
 * checked FileListUiItem and GridJunkItem entries into the view model's selectedAudios and sums
 * their sizes into bytesTotalB. It then passes b() plus that total to t() on g_2.o(). Last, it
 * launches NavigateToCleanSummary on the main dispatcher in the scope that create stored.
 */
package app.alsalor.scan;

import app.junk.scan.JunkScanViewModel;
import app.obtator.GridJunkItem;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class UpdateSelectedItemsAndTotal extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;
    /**
     * Set by create to the object given as its first argument, and cast to CoroutineScope in
     * invokeSuspend. A value of another type throws ClassCastException when the body runs.
     */
    public Object scope;

    public UpdateSelectedItemsAndTotal(AlsaLorScanFragment scanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
    }

    @Override
    public Object invoke(Object scope, Object obj) {
        UpdateSelectedItemsAndTotal lambda = (UpdateSelectedItemsAndTotal) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        UpdateSelectedItemsAndTotal instance = new UpdateSelectedItemsAndTotal(scanFragment, completion);
        instance.scope = obj;
        return instance;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);

        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        AlsaLorScanFragment scanFragment = this.scanFragment;

        // A junk entry counts when GridJunkItem.isChecked is set, and only its file path is kept.
        ArrayList fileEntries = scanFragment.fileEntries;
        ArrayList checkedJunk = new ArrayList();
        Iterator iter = fileEntries.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (((GridJunkItem) element).isChecked) {
                checkedJunk.add(element);
            }
        }
        // Sized to the checked count, since exactly one path is added per checked item.
        ArrayList checkedJunkFiles = new ArrayList(checkedJunk.size());
        iter = checkedJunk.iterator();
        while (iter.hasNext()) {
            GridJunkItem item = (GridJunkItem) iter.next();
            checkedJunkFiles.add(item.file.getPath());
        }

        ArrayList mediaEntries = scanFragment.mediaEntries;
        ArrayList checkedMedia = new ArrayList();
        iter = mediaEntries.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (((FileListUiItem) element).isChecked) {
                checkedMedia.add(element);
            }
        }
        ArrayList checkedMediaFiles = new ArrayList(checkedMedia.size());
        iter = checkedMedia.iterator();
        while (iter.hasNext()) {
            FileListUiItem item = (FileListUiItem) iter.next();
            checkedMediaFiles.add(item.data.getPath());
        }

        // Cleared first so entries from an earlier run do not stay. Media paths go in before junk
        // paths, so with media a and b checked and junk c checked, the list becomes [a, b, c].
        scanFragment.getViewModel().selectedAudios.clear();
        scanFragment.getViewModel().selectedAudios.addAll(checkedMediaFiles);
        scanFragment.getViewModel().selectedAudios.addAll(checkedJunkFiles);

        JunkScanViewModel viewModel2 = scanFragment.getViewModel();
        ArrayList mediaEntries2 = scanFragment.mediaEntries;
        ArrayList checkedMedia2 = new ArrayList();
        iter = mediaEntries2.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (((FileListUiItem) element).isChecked) {
                checkedMedia2.add(element);
            }
        }
        // The checked items are filtered again from the same lists and their sizes summed. For
        // example, checked media of 100 and 300 bytes plus a checked junk file of 50 bytes give
        // bytesTotalB = 450. With nothing checked, both sums stay 0.
        long sizeJunk = 0L;
        long sizeMedia = 0L;
        iter = checkedMedia2.iterator();
        while (iter.hasNext()) {
            FileListUiItem item = (FileListUiItem) iter.next();
            sizeMedia += item.data.getSize();
        }
        ArrayList fileEntries2 = scanFragment.fileEntries;
        ArrayList checkedJunk2 = new ArrayList();
        iter = fileEntries2.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (((GridJunkItem) element).isChecked) {
                checkedJunk2.add(element);
            }
        }
        iter = checkedJunk2.iterator();
        while (iter.hasNext()) {
            GridJunkItem item = (GridJunkItem) iter.next();
            sizeJunk += item.file.getSize();
        }
        viewModel2.bytesTotalB = sizeMedia + sizeJunk;

        App app = App.instance;
        // Reads b() from the object o() returns, adds bytesTotalB, and passes the sum to t(). This
        // happens once per execution of the body.
        com.facebook.appevents.g_2.o().t(com.facebook.appevents.g_2.o().b() + scanFragment.getViewModel().bytesTotalB);

        // Launched last, after selectedAudios and bytesTotalB are written. It runs as a new
        // coroutine in the stored scope on Dispatchers.getMain(), so this body returns without
        // waiting for the navigation.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigateToCleanSummary(scanFragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
