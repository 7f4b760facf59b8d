/*
 * Bundles a ConstraintLayout root with its title text and RecyclerView list; the constructor only
 * stores views that the caller has already found, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView list;

    public final MaterialTextView title;

    /**
     * Takes the title before the list, the reverse of the field order.
     */
    public ConstraintListBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.title = materialTextView;
        this.list = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
