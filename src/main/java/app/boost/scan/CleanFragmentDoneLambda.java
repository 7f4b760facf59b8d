package app.boost.scan;

import app.dialogs.RateDialogFragment;

import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment;

/**
 * Runs after the rate dialog on the clean screen.
 */
public final class CleanFragmentDoneLambda extends K8.h_2 implements R8.p_2 {
    public final PhoneBoostCleanFragment fragment;
    public final RateDialogFragment dialog;

    public CleanFragmentDoneLambda(I8.e_2 continuation, RateDialogFragment rateDialogFragment, PhoneBoostCleanFragment phoneBoostCleanFragment) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
        this.fragment = phoneBoostCleanFragment;
    }

    @Override
    public final I8.e_2 create(Object value, I8.e_2 continuation) {
        return new CleanFragmentDoneLambda(continuation, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CleanFragmentDoneLambda) create((c9.D_2) value, (I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        RateDialogFragment rateDialogFragment = this.dialog;
        // The dialog is dismissed before handleNextAction so it is closed before the next step
        // starts.
        rateDialogFragment.dismissSafely();
        PhoneBoostCleanFragment.handleNextAction(this.fragment);
        return E8.B_2.a;
    }
}
