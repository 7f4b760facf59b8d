package app.largefiles;

import android.view.View;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment;

import app.ui.binding.AdLoadingBinding;

public final class DeleteProgressCoroutine extends K8.h_2 implements R8.l_2 {
    public final LargeFilesDeleteFragment this$0;

    public DeleteProgressCoroutine(LargeFilesDeleteFragment largeFilesDeleteFragment, I8.e_2 completion) {
        super(1, completion);
        this.this$0 = largeFilesDeleteFragment;
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new DeleteProgressCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        DeleteProgressCoroutine deleteProgressCoroutine = (DeleteProgressCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        deleteProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A null binding means the fragment's view is gone, so nothing is touched.
        E8.a_2.f(result);
        AdLoadingBinding adLoadingBinding = this.this$0.binding;
        if (adLoadingBinding != null) {
            View adView = adLoadingBinding.adView;
            // The second call wins, so the ad view ends INVISIBLE and keeps its layout space, not
            // GONE.
            adView.setVisibility(8);
            adView.setVisibility(4);
            // The loading animation becomes VISIBLE in place of the ad.
            adLoadingBinding.animationView.setVisibility(0);
        }
        return E8.B_2.a;
    }
}
