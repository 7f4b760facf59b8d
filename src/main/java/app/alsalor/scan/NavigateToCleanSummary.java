/*
 * Coroutine body that opens another screen from AlsaLorScanFragment, with from_type fixed at 7 and
 * the current toolbar title as from_title. UpdateSelectedItemsAndTotal launches it on the main
 * dispatcher after writing the selection and the total. invoke builds a fresh instance via create
 * and runs it once.
 */
package app.alsalor.scan;

import app.ui.binding.AlsaLorScanBinding;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

public final class NavigateToCleanSummary extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;

    public NavigateToCleanSummary(AlsaLorScanFragment scanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        NavigateToCleanSummary lambda = (NavigateToCleanSummary) create((kotlinx.coroutines.CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NavigateToCleanSummary(scanFragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        kotlin.ResultKt.throwOnFailure(r);

        AlsaLorScanFragment scanFragment = this.scanFragment;
        androidx.navigation.NavController navController = NavigationHelper.findNavController(scanFragment);
        // If no navigation controller is found, nothing is sent and Unit is returned.
        if (navController == null) {
            return kotlin.Unit.INSTANCE;
        }

        kotlin.Pair fromType = new kotlin.Pair("from_type", new Integer(7));

        AlsaLorScanBinding binding = scanFragment.binding;
        AppToolbar toolbar;
        // A null binding or toolbar gives a null title, which is still stored under from_title.
        String fromTitle = (binding == null || (toolbar = binding.toolbar) == null) ? null : toolbar.getTitle();

        kotlin.Pair fromTitleParam = new kotlin.Pair("from_title", fromTitle);

        // The bundle holds exactly two keys, from_type=7 and from_title, and goes to
        // navigateSafely with destination 2131363698.
        AppUtilsKt.navigateSafely(navController, 2131363698, androidx.core.os.BundleKt.bundleOf(fromType, fromTitleParam));
        return kotlin.Unit.INSTANCE;
    }
}
