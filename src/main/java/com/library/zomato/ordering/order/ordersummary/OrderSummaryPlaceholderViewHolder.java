/*
 * Wraps a row view for the order summary list and adds no binding or state of its own.
 */
package com.library.zomato.ordering.order.ordersummary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderSummaryPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public OrderSummaryPlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
