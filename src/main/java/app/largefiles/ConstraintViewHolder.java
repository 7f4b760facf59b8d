/*
 * A RecyclerView row holder that keeps a HeaderItemBinding and the LargeFilesAdapter it belongs
 * to, using the binding's root as the item view.
 */
package app.largefiles;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderItemBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final LargeFilesAdapter owner;
    public final HeaderItemBinding binding;

    public ConstraintViewHolder(LargeFilesAdapter largeFilesAdapter, HeaderItemBinding binding) {
        // The root is cast to ConstraintLayout, so a root of any other type fails here with
        // ClassCastException.
        super((ConstraintLayout) binding.root);
        this.owner = largeFilesAdapter;
        this.binding = binding;
    }
}
