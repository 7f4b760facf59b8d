/*
 * Wraps a LinearLayout root for two layouts: the root-only constructor sets variant 0 and the
 * six-view constructor sets variant 1. bind checks two children before building a variant-0
 * binding, and getRoot returns the root for both variants.
 */
package app.ui.binding;

import com.facebook.appevents.i_2;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LinearProgressBinding implements ViewBinding {

    // Which of the two layouts this binding was created for
    public final int variant;

    public final LinearLayout root;

    public LinearProgressBinding(LinearLayout linearLayout) {
        this.variant = 0;
        this.root = linearLayout;
    }

    public static LinearProgressBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // i always holds the number being checked, so the exception below names whichever check
        // returned null.
        int i = 2131364522;
        // A binding is returned only when both i_2.g calls give non-null.
        if ((LottieAnimationView) i_2.g(2131364522, view) != null) {
            i = 2131365273;
            if ((TextView) i_2.g(2131365273, view) != null) {
                return new LinearProgressBinding(linearLayout);
            }
        }
        // getResourceName resolves i through the view's Resources to build the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public LinearProgressBinding(LinearLayout linearLayout, TextView textView, ProgressBar progressBar, TextView textView2, ProgressBar progressBar2, TextView textView3) {
        this.variant = 1;
        this.root = linearLayout;
    }
}
