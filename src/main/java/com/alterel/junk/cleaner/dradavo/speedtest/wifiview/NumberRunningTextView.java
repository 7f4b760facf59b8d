/*
 * Text view that shows a numeric string by counting up to it from zero. The constructor reads
 * duration, mode, thresholds and an animate flag from styled attributes. setContent remembers the
 * latest text and passes it to animateNumber. animateNumber strips commas and minus signs and
 * parses the value as a float (mode 0) or an int (mode 1). It then either sets the text at once or
 * starts a ValueAnimator whose frames go to a RunningTextUpdater.
 */
package com.alterel.junk.cleaner.dradavo.speedtest.wifiview;

import app.counter.RunningTextUpdater;

import app.junk.scan.AttrIds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import androidx.appcompat.widget.AppCompatTextView;

public class NumberRunningTextView extends AppCompatTextView {

    public final float floatThreshold;
    public final int duration;
    public final DecimalFormat decimalFormat;
    public final int intThreshold;
    public final int mode;
    public final boolean animateEnabled;
    public String currentText;

    public NumberRunningTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        // Getter indices 0 to 4 are positions in AttrIds.gaugeAttrIds, and each second argument is
        // the fallback when the attribute is absent, such as 1000 ms for duration and 0 for mode.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.gaugeAttrIds);
        this.decimalFormat = new DecimalFormat("0.00");
        this.duration = obtainStyledAttributes.getInt(0, 1000);
        this.mode = obtainStyledAttributes.getInt(4, 0);
        this.animateEnabled = obtainStyledAttributes.getBoolean(3, true);
        this.intThreshold = obtainStyledAttributes.getInt(2, 3);
        this.floatThreshold = obtainStyledAttributes.getFloat(1, 0.1f);
        // recycle comes after the last read because the TypedArray cannot be used once it is
        // recycled.
        obtainStyledAttributes.recycle();
    }

    public final void animateNumber(String text) {
        final int duration = this.duration;
        // A mode other than 0 or 1 matches neither branch, so the view keeps its old text.
        if (this.mode == 0) {
            // Commas and minus signs are dropped before parsing, so "-1,234.5" parses as 1234.5
            // and counts up as a positive number.
            String replaceAll = text.replace(",", "").replace("-", "");
            try {
                final float parseFloat = Float.parseFloat(replaceAll);
                // With the default floatThreshold of 0.1, "0.05" is shown at once while "0.1" and
                // above animate from 0.
                if (parseFloat < floatThreshold) {
                    this.setText(text);
                } else {
                    final ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, parseFloat);
                    ofFloat.setDuration(duration);
                    ofFloat.addUpdateListener(new RunningTextUpdater(this, 0));
                    ofFloat.start();
                }
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
                this.setText(text);
            }
        } else if (this.mode == 1) {
            String replaceAll = text.replace(",", "").replace("-", "");
            try {
                final int parsedInt = Integer.parseInt(replaceAll);
                // With the default intThreshold of 3, "2" is set directly while "3" counts 0, 1,
                // 2, 3 over the duration; a decimal such as "2.5" fails to parse and is shown
                // unchanged.
                if (parsedInt < this.intThreshold) {
                    this.setText(text);
                } else {
                    final ValueAnimator emptyAnimator = new ValueAnimator();
                    final ValueAnimator ofInt = ValueAnimator.ofInt(0, parsedInt);
                    ofInt.setDuration(duration);
                    ofInt.addUpdateListener(new RunningTextUpdater(this, 1));
                    ofInt.start();
                }
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
                this.setText(text);
            }
        }
    }

    public void setContent(String s) {
        // When animateEnabled is false nothing is remembered, so every call runs animateNumber.
        if (this.animateEnabled) {
            // The first non-empty value is stored and animated; a later call with the same text
            // returns early, so repeated updates don't restart the count.
            if (TextUtils.isEmpty(this.currentText)) {
                this.currentText = s;
            } else if (this.currentText.equals(s)) {
                return;
            }
            this.currentText = s;
        }
        this.animateNumber(s);
    }
}
