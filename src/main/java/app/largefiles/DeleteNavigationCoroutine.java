package app.largefiles;

import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

/**
 * Opens the post-delete destination and tags where it came from.
 */
public final class DeleteNavigationCoroutine extends K8.h_2 implements R8.p_2 {
    public final LargeFilesDeleteFragment this$0;

    public DeleteNavigationCoroutine(LargeFilesDeleteFragment largeFilesDeleteFragment, I8.e_2 completion) {
        super(2, completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new DeleteNavigationCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        DeleteNavigationCoroutine deleteNavigationCoroutine = (DeleteNavigationCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        deleteNavigationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // With no controller found, the coroutine returns without navigating.
        NavController navControllerFindNavController = NavigationHelper.findNavController(this.this$0);
        if (navControllerFindNavController != null) {
            Integer fromType = new Integer(5);
            // The destination receives from_type = 5 under that exact key; renaming the key
            // changes what it reads.
            AppUtilsKt.navigateSafely(navControllerFindNavController, 2131363712, O1.a_2.b(new E8.j("from_type", fromType)), 12);
        }
        return E8.B_2.a;
    }
}
