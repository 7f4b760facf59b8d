/*
 * Row holder for a file entry. It keeps its adapter and ItemJunkFileBinding, and passes the
 * binding's root to RecyclerView as the item view.
 */
package app.junk.scan2;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemJunkFileBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final ItemJunkFileBinding binding;

    public ListItemViewHolder(JunkAdapter adapter, ItemJunkFileBinding linearLayoutBinding) {
        super(linearLayoutBinding.getRoot());
        this.adapter = adapter;
        this.binding = linearLayoutBinding;
    }
}
