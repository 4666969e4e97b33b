/*
 * RecyclerView holder that wraps any item view as given, with no fields or binding logic.
 */
package com.library.zomato.ordering.order.history.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
    public OrderHistoryViewHolder(View view) {
        super(view);
    }
}
