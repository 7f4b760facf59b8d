/*
 * Recycler view holder built on the binding's container, cast to LinearLayout, that keeps both the
 * adapter and the binding for later use.
 */
package network.stats;

import app.ads.LayoutHolder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class NetworkItemViewHolder extends RecyclerView.ViewHolder {
    public final NetworkAdapter adapter;
    public final LayoutHolder binding;

    public NetworkItemViewHolder(NetworkAdapter networkAdapter, LayoutHolder viewBinding) {
        super((LinearLayout) viewBinding.container);
        adapter = networkAdapter;
        binding = viewBinding;
    }
}
