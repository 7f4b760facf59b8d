/*
 * Recycler view holder whose item view is the binding's root, keeping a reference to the owning
 * NetworkAdapter.
 */
package network.stats;

import app.ui.binding.LinearProgressBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class NetworkDetailViewHolder extends RecyclerView.ViewHolder {
    public final NetworkAdapter adapter;

    public NetworkDetailViewHolder(NetworkAdapter networkAdapter, LinearProgressBinding viewBinding) {
        super(viewBinding.root);
        adapter = networkAdapter;
    }
}
