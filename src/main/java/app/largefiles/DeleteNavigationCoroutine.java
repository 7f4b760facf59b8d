/*
 * Sends the captured LargeFilesDeleteFragment to a fixed navigation destination with a bundle
 * whose from_type is 5. invoke casts its arguments, create builds a fresh instance bound to the
 * same fragment, and invokeSuspend runs with Unit.
 */
package app.largefiles;

import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

public final class DeleteNavigationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesDeleteFragment this$0;

    public DeleteNavigationCoroutine(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new DeleteNavigationCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        DeleteNavigationCoroutine deleteNavigationCoroutine = (DeleteNavigationCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deleteNavigationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // When no NavController is found, the body skips navigation and still returns Unit.
        NavController navControllerFindNavController = NavigationHelper.findNavController(this.this$0);
        if (navControllerFindNavController != null) {
            // Boxed as an Integer, so bundleOf stores it as an int under the key from_type.
            Integer fromType = new Integer(5);
            // The destination is passed to navigateSafely as a raw resource id, together with the
            // bundle.
            AppUtilsKt.navigateSafely(navControllerFindNavController, 2131363712, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("from_type", fromType)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
