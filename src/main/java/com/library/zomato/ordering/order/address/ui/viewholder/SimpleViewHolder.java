/*
 * Minimal view holder that keeps only the row view, looking up no child views and attaching no
 * listeners.
 */
package com.library.zomato.ordering.order.address.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder( View itemView ) {
        super( itemView );
    }

}
