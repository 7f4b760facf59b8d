package app.alsalor.scan;

import app.ui.binding.ToolbarSvgaBinding;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment;

/**
 * Navigates to destination 2131363699. The caller's type goes as from_type and the current toolbar
 * title as from_title.
 */
public final class NavigateToCleanCategory extends K8.h_2 implements R8.p_2 {

    public final FullCleaningFragment fragment;
    public final int type;

    public NavigateToCleanCategory(FullCleaningFragment fragment, int type, I8.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        NavigateToCleanCategory lambda = (NavigateToCleanCategory) create((c9.D_2) arg1, (I8.e_2) arg2);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object value, I8.e_2 completion) {
        return new NavigateToCleanCategory(fragment, type, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        E8.a_2.f(r);

        FullCleaningFragment fragment = this.fragment;
        androidx.navigation.A_2 navController = NavigationHelper.findNavController(fragment);
        // Without a navigation controller the step is skipped silently and no error is raised.
        if (navController == null) {
            return E8.B_2.a;
        }

        E8.j fromType = new E8.j("from_type", new Integer(this.type));

        ToolbarSvgaBinding binding = fragment.binding;
        AppToolbar toolbar;
        // from_title is null when the binding or its toolbar is missing, so the destination must
        // accept a missing title.
        String fromTitle = (binding == null || (toolbar = binding.toolbar) == null) ? null : toolbar.getTitle();

        E8.j fromTitleParam = new E8.j("from_title", fromTitle);

        AppUtilsKt.navigateSafely(navController, 2131363699, O1.a_2.b(fromType, fromTitleParam), 12);
        return E8.B_2.a;
    }
}
