package app.junk.scan2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.media2.LayoutBinding;

public final class JunkItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final LayoutBinding binding;

    public JunkItemViewHolder(JunkAdapter adapter, LayoutBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
