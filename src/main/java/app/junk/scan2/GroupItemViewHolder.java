package app.junk.scan2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.GroupItemBinding;

public final class GroupItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final GroupItemBinding binding;

    public GroupItemViewHolder(JunkAdapter adapter, GroupItemBinding groupItemBinding) {
        super((ConstraintLayout) groupItemBinding.root);
        this.adapter = adapter;
        this.binding = groupItemBinding;
    }
}
