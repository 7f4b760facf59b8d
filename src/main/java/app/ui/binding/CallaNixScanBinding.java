package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.opensource.svgaplayer.SVGAImageView;

/** Binding of the battery usage scan (CallaNixScanFragment): the scan animation and the toolbar. */
public final class CallaNixScanBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final RelativeLayout root;

    public final SVGAImageView svgaView;

    public final AppToolbar toolbar;

    public CallaNixScanBinding(RelativeLayout relativeLayout, SVGAImageView sVGAImageView, AppToolbar appToolbar, int i) {
        this.variant = i;
        this.root = relativeLayout;
        this.svgaView = sVGAImageView;
        this.toolbar = appToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
