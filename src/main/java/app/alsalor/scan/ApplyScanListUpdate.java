package app.alsalor.scan;

import app.junk.scan.JunkScanViewModel;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment;

import java.util.List;

/**
 * Removes the view model's selectedAudios in a way chosen by the fragment's fromType.
 */
public final class ApplyScanListUpdate extends K8.h_2 implements R8.p_2 {

    public final FullCleaningFragment fragment;

    public ApplyScanListUpdate(FullCleaningFragment fragment, I8.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ApplyScanListUpdate lambda = (ApplyScanListUpdate) create((c9.D_2) arg1, (I8.e_2) arg2);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object value, I8.e_2 completion) {
        return new ApplyScanListUpdate(fragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        E8.a_2.f(r);

        FullCleaningFragment fragment = this.fragment;
        JunkScanViewModel viewModel = (JunkScanViewModel) fragment.viewModel.getValue();

        int fromType = fragment.fromType;
        List list = viewModel.selectedAudios;

        // With fromType 3 only removeFromTrash runs. With 7, removeFromTrash runs and then
        // removeDeleted. Any other value runs only removeDeleted. The same list is passed every
        // time.
        if (fromType != 3) {
            if (fromType != 7) {
                viewModel.removeDeleted(list);
            } else {
                viewModel.removeFromTrash(list);
                viewModel.removeDeleted(list);
            }
        } else {
            viewModel.removeFromTrash(list);
        }

        return E8.B_2.a;
    }
}
