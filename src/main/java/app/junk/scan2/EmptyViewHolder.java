/*
 * Row holder that keeps only its view, with no binding or adapter.
 */
package app.junk.scan2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
