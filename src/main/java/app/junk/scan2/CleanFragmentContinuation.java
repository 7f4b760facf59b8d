package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import I8.e_2;
import K8.c_2;

// Suspension state for JunkCleanFragment.finishCleaning.
public final class CleanFragmentContinuation extends c_2 {

    public JunkCleanFragment spilledFragment;
    public Object result;
    public int label;
    public final JunkCleanFragment fragment;

    public CleanFragmentContinuation(JunkCleanFragment fragment, e_2 completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return JunkCleanFragment.finishCleaning(this.fragment, this);
    }
}
