/*
 * Row holder for a single junk item. It keeps its adapter and JunkItemBinding, and the binding's
 * root is the item view.
 */
package app.junk.scan2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;


public final class JunkItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final JunkItemBinding binding;

    public JunkItemViewHolder(JunkAdapter adapter, JunkItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
