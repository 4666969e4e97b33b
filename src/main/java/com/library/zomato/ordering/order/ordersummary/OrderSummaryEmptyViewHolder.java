/*
 * Wraps a row view for the order summary list and adds no binding or state of its own.
 */
package com.library.zomato.ordering.order.ordersummary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderSummaryEmptyViewHolder extends RecyclerView.ViewHolder {
    public OrderSummaryEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
