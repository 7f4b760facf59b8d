package app.ui.binding;

import android.widget.TextView;

/** A scan page whose found-size counter (number and unit) the size animation updates. */
public interface ScanSizeBinding {

    SizeLayout getSizeLayout();

    /** The counter's number and unit views. */
    final class SizeLayout {
        public final TextView sizeValue;
        public final TextView sizeUnit;

        public SizeLayout(TextView sizeValue, TextView sizeUnit) {
            this.sizeValue = sizeValue;
            this.sizeUnit = sizeUnit;
        }
    }
}
