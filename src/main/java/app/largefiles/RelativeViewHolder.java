/*
 * A RecyclerView row holder that keeps a LargeFileItemBinding and its LargeFilesAdapter, using the
 * binding's root as the item view.
 */
package app.largefiles;

import app.ui.binding.LargeFileItemBinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeViewHolder extends RecyclerView.ViewHolder {
    public final LargeFilesAdapter owner;
    public final LargeFileItemBinding binding;

    public RelativeViewHolder(LargeFilesAdapter largeFilesAdapter, LargeFileItemBinding binding) {
        // The root is cast to RelativeLayout, so a root of any other type throws
        // ClassCastException here.
        super((RelativeLayout) binding.root);
        this.owner = largeFilesAdapter;
        this.binding = binding;
    }
}
