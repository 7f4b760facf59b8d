/*
 * Row holder that pairs a LinearLayoutBinding with its adapter. The binding's root becomes the
 * holder's item view, and the holder keeps both the binding and the adapter.
 */
package app.junk.scan2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearLayoutBinding;

public final class FrameItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final LinearLayoutBinding binding;

    public FrameItemViewHolder(JunkAdapter adapter, LinearLayoutBinding clockSettingBinding) {
        super(clockSettingBinding.root);
        this.adapter = adapter;
        this.binding = clockSettingBinding;
    }
}
