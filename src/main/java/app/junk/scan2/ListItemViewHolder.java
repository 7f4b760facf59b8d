package app.junk.scan2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearLayoutBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final LinearLayoutBinding binding;

    public ListItemViewHolder(JunkAdapter adapter, LinearLayoutBinding linearLayoutBinding) {
        super(linearLayoutBinding.root);
        this.adapter = adapter;
        this.binding = linearLayoutBinding;
    }
}
