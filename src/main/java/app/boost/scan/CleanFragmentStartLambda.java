package app.boost.scan;

import androidx.lifecycle.d0;

import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment;

/**
 * Marks cleaning as started, then launches the animation coroutine on the fragment.
 */
public final class CleanFragmentStartLambda extends K8.h_2 implements R8.l_2 {
    public final PhoneBoostCleanFragment fragment;

    public CleanFragmentStartLambda(PhoneBoostCleanFragment phoneBoostCleanFragment, I8.e_2 continuation) {
        super(1, continuation);
        this.fragment = phoneBoostCleanFragment;
    }

    @Override
    public final I8.e_2 create(I8.e_2 continuation) {
        return new CleanFragmentStartLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((CleanFragmentStartLambda) create((I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        PhoneBoostCleanFragment phoneBoostCleanFragment = this.fragment;
        // The flag is set before launching, so code in the launched coroutine already sees it.
        phoneBoostCleanFragment.isCleaning = true;
        c9.E_2.v(d0.f(phoneBoostCleanFragment), null, 0, new PhoneBoostLottieCoroutine(phoneBoostCleanFragment, null), 3);
        return E8.B_2.a;
    }
}
