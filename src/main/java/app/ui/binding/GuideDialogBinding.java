/*
 * Holds the guide dialog's root frame, its two images, its message and its action and cancel
 * buttons, ready to be configured and wired. The constructor only stores the views passed in; it
 * neither inflates nor looks anything up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.dialog_guide, the view of JunkInfoDialog. */
public final class GuideDialogBinding implements ViewBinding {

    public final FrameLayout root;

    public final ImageView iconImage;

    public final ImageView guideImage;

    public final TextView actionButton;

    public final TextView cancelButton;

    public final TextView messageText;

    public GuideDialogBinding(FrameLayout root, ImageView iconImage, ImageView guideImage, TextView actionButton, TextView cancelButton, TextView messageText) {
        this.root = root;
        this.iconImage = iconImage;
        this.guideImage = guideImage;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    /**
     * Returns the FrameLayout given to the constructor, with no null check.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
