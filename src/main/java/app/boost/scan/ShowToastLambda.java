package app.boost.scan;

import com.facebook.appevents.ViewFinder;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;

/**
 * Shows the downloading text through the fragment's activity.
 */
public final class ShowToastLambda extends K8.h_2 implements R8.p_2 {
    public final BoostScannedFragment fragment;

    public ShowToastLambda(BoostScannedFragment boostScannedFragment, I8.e_2 continuation) {
        super(2, continuation);
        this.fragment = boostScannedFragment;
    }

    @Override
    public final I8.e_2 create(Object value, I8.e_2 continuation) {
        return new ShowToastLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShowToastLambda) create((c9.D_2) value, (I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // getActivity may return null once the fragment is detached, and that value is passed on
        // unchanged.
        ViewFinder.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.sharing_downloading));
        return E8.B_2.a;
    }
}
