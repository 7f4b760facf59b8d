package app.junk.scan2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import clock.ClockSettingBinding;

public final class FrameItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkAdapter adapter;
    public final ClockSettingBinding binding;

    public FrameItemViewHolder(JunkAdapter adapter, ClockSettingBinding clockSettingBinding) {
        super((FrameLayout) clockSettingBinding.root);
        this.adapter = adapter;
        this.binding = clockSettingBinding;
    }
}
