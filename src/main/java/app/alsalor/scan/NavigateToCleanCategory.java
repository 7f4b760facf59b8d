/*
 * Coroutine body that opens another screen from FullCleaningFragment, passing the category type
 * and the current toolbar title as arguments. invoke builds a new instance via create, copying the
 * fragment and the type, and runs it once.
 */
package app.alsalor.scan;

import app.ui.binding.ToolbarSvgaBinding;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment;

public final class NavigateToCleanCategory extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FullCleaningFragment fragment;
    /**
     * Sent unchanged as the from_type argument.
     */
    public final int type;

    public NavigateToCleanCategory(FullCleaningFragment fragment, int type, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        NavigateToCleanCategory lambda = (NavigateToCleanCategory) create((kotlinx.coroutines.CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NavigateToCleanCategory(fragment, type, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        kotlin.ResultKt.throwOnFailure(r);

        FullCleaningFragment fragment = this.fragment;
        androidx.navigation.NavController navController = NavigationHelper.findNavController(fragment);
        // Without a controller nothing is sent and the method returns Unit.
        if (navController == null) {
            return kotlin.Unit.INSTANCE;
        }

        kotlin.Pair fromType = new kotlin.Pair("from_type", new Integer(this.type));

        ToolbarSvgaBinding binding = fragment.binding;
        AppToolbar toolbar;
        // The title is null when the binding or its toolbar is null. from_title is still put into
        // the bundle, with a null value.
        String fromTitle = (binding == null || (toolbar = binding.toolbar) == null) ? null : toolbar.getTitle();

        kotlin.Pair fromTitleParam = new kotlin.Pair("from_title", fromTitle);

        // Example: type 4 with toolbar title "Photos" gives a bundle of from_type=4 and
        // from_title="Photos", which is handed to navigateSafely for destination 2131363699.
        AppUtilsKt.navigateSafely(navController, 2131363699, androidx.core.os.BundleKt.bundleOf(fromType, fromTitleParam));
        return kotlin.Unit.INSTANCE;
    }
}
