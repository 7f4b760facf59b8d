package app.largefiles;

import app.ads.LayoutBinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding root must be a RelativeLayout, or the constructor cast fails.
 */
public final class RelativeViewHolder extends RecyclerView.ViewHolder {
    public final LargeFilesAdapter owner;
    public final LayoutBinding binding;

    public RelativeViewHolder(LargeFilesAdapter largeFilesAdapter, LayoutBinding binding) {
        super((RelativeLayout) binding.root);
        this.owner = largeFilesAdapter;
        this.binding = binding;
    }
}
