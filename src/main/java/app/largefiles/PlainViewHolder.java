/*
 * A RecyclerView row holder that only wraps the item view it is given, with no binding.
 */
package app.largefiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
