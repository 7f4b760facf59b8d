/*
 * Recycler view holder wrapping the binding's root view, keeping a reference to the NetworkAdapter
 * that created it.
 */
package network.stats;

import app.ui.binding.LinearLayoutBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class NetworkSummaryViewHolder extends RecyclerView.ViewHolder {
    public final NetworkAdapter adapter;

    public NetworkSummaryViewHolder(NetworkAdapter networkAdapter, LinearLayoutBinding viewBinding) {
        super(viewBinding.root);
        adapter = networkAdapter;
    }
}
