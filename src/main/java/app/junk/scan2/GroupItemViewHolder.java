/*
 * Row holder for a group entry. It keeps the adapter and the JunkGroupBinding, and hands the
 * binding's root view to RecyclerView as the item view.
 */
package app.junk.scan2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class GroupItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final JunkGroupBinding binding;

    public GroupItemViewHolder(JunkAdapter adapter, JunkGroupBinding groupItemBinding) {
        super(groupItemBinding.getRoot());
        this.adapter = adapter;
        this.binding = groupItemBinding;
    }
}
