/*
 * Drives the text of a NumberRunningTextView from a ValueAnimator: on each frame it reads the
 * animated value and writes it to the view as text, using either the view's decimalFormat or a
 * plain integer, as the mode fixed at construction decides.
 */
package app.counter;

import android.animation.ValueAnimator;

import com.alterel.junk.cleaner.dradavo.speedtest.wifiview.NumberRunningTextView;

public final class RunningTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final NumberRunningTextView view;

    public RunningTextUpdater(NumberRunningTextView numberRunningTextView, int i) {
        this.mode = i;
        this.view = numberRunningTextView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.mode;
        NumberRunningTextView numberRunningTextView = this.view;
        // Mode 0 expects a Float-valued animator and every other mode an Integer one; a mismatched
        // animator fails the cast with ClassCastException.
        switch (i) {
            case 0:
                // Passing through String gives the float's short decimal text, so 0.1f is
                // formatted as 0.1 rather than 0.10000000149.
                numberRunningTextView.setText(numberRunningTextView.decimalFormat.format(Double.parseDouble(String.valueOf(((Float) valueAnimator.getAnimatedValue()).floatValue()))));
                return;
            default:
                numberRunningTextView.setText(String.valueOf(((Integer) valueAnimator.getAnimatedValue()).intValue()));
                return;
        }
    }
}
