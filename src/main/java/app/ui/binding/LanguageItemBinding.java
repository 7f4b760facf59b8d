/*
 * Wraps one language row: the card, a selected-state icon and the language name. The card is also
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of one row of the language list (layout 0x7f0d02ad, item_language). */
public final class LanguageItemBinding implements ViewBinding {

    public final CardView card;

    public final ImageView ivSelected;

    public final TextView tvName;

    public LanguageItemBinding(CardView card, ImageView ivSelected, TextView tvName) {
        this.card = card;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    /**
     * getRoot returns card; there is no separate root field.
     */
    @Override
    public final View getRoot() {
        return this.card;
    }
}
