package app.alsalor.scan;

import app.ui.binding.AlsaLorScanBinding;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

/**
 * Navigates to destination 2131363698. from_type is always the literal 7, unlike
 * NavigateToCleanCategory, which passes the caller's type.
 */
public final class NavigateToCleanSummary extends K8.h_2 implements R8.p_2 {

    public final AlsaLorScanFragment scanFragment;

    public NavigateToCleanSummary(AlsaLorScanFragment scanFragment, I8.e_2 completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        NavigateToCleanSummary lambda = (NavigateToCleanSummary) create((c9.D_2) arg1, (I8.e_2) arg2);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object value, I8.e_2 completion) {
        return new NavigateToCleanSummary(scanFragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        E8.a_2.f(r);

        AlsaLorScanFragment scanFragment = this.scanFragment;
        androidx.navigation.A_2 navController = NavigationHelper.findNavController(scanFragment);
        // With no controller, nothing is navigated and no error is raised.
        if (navController == null) {
            return E8.B_2.a;
        }

        E8.j fromType = new E8.j("from_type", new Integer(7));

        AlsaLorScanBinding binding = scanFragment.binding;
        AppToolbar toolbar;
        // from_title is null when the binding or its toolbar is missing, so the destination must
        // accept a missing title.
        String fromTitle = (binding == null || (toolbar = binding.toolbar) == null) ? null : toolbar.getTitle();

        E8.j fromTitleParam = new E8.j("from_title", fromTitle);

        AppUtilsKt.navigateSafely(navController, 2131363698, O1.a_2.b(fromType, fromTitleParam), 12);
        return E8.B_2.a;
    }
}
