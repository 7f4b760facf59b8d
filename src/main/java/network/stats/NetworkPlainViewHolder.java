/*
 * Recycler view holder that only wraps the given view and holds no other state.
 */
package network.stats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NetworkPlainViewHolder extends RecyclerView.ViewHolder {
    public NetworkPlainViewHolder(View view) {
        super(view);
    }
}
