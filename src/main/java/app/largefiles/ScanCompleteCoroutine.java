/*
 * Stores the current time and then navigates the captured LargeFilesScanFragment to one of two
 * destinations, chosen by its scanStarted flag. invoke casts its arguments, create makes a fresh
 * instance for the same fragment, and invokeSuspend runs once with Unit. The timestamp is written
 * before the branch, so it is stored even when no NavController is found.
 */
package app.largefiles;

import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;

import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;
import app.util.BatteryDataStore;

public final class ScanCompleteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesScanFragment this$0;

    public ScanCompleteCoroutine(LargeFilesScanFragment largeFilesScanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ScanCompleteCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanCompleteCoroutine scanCompleteCoroutine = (ScanCompleteCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        scanCompleteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        LargeFilesScanFragment fragment = this.this$0;
        App app = App.instance;
        BatteryDataStore dataStore = com.facebook.appevents.g_2.o();
        long currentTimeMillis = System.currentTimeMillis();
        // The value comes from System.currentTimeMillis, so the stored value is milliseconds since
        // the epoch.
        dataStore.setLastJunkScanTimestamp(currentTimeMillis);
        // scanStarted is read when the body runs: true navigates with a bundle holding FROM = 1,
        // false navigates to another destination with no bundle.
        if (fragment.scanStarted) {
            NavController navControllerFindNavController = NavigationHelper.findNavController(fragment);
            // A null NavController skips navigation here, as it does in the else branch.
            if (navControllerFindNavController != null) {
                // Autoboxed to Integer, so bundleOf stores it as an int under FROM.
                Integer from = 1;
                AppUtilsKt.navigateSafely(navControllerFindNavController, 2131363714, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("FROM", from)));
            }
        } else {
            NavController navControllerFindNavController2 = NavigationHelper.findNavController(fragment);
            if (navControllerFindNavController2 != null) {
                // No bundle is passed in this branch, so the destination receives no FROM key.
                AppUtilsKt.navigateSafely(navControllerFindNavController2, 2131363715, null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
