/*
 * Handles a long press on the order number row by passing that row's order number value text to
 * the adapter's listener.
 */
package com.library.zomato.ordering.order.ordersummary;

import android.view.View;

import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryOrderDetailsData;
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderDetailsViewHolder;

public final class OrderNumberLongClickListener implements View.OnLongClickListener {
    public final OrderSummaryAdapter adapter;
    public final OrderDetailsViewHolder holder;

    public OrderNumberLongClickListener(OrderSummaryAdapter adapter, OrderDetailsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean isEventHandled = false;
        // With no listener, false is returned so the long press stays unhandled and can go to
        // other handlers.
        if (adapter.listener != null) {
            // Assumes the item at the holder's current position is an OrderSummaryOrderDetailsData
            // with a non-null order number pair. Any other item there throws a ClassCastException
            // or NullPointerException.
            String text = ((OrderSummaryOrderDetailsData) adapter.items
                    .get(holder.getAdapterPosition()))
                    .getOrderNumberKeyValue()
                    .getValueText();
            adapter.listener.onOrderNumberPressed(text);
            isEventHandled = true;
        }
        return isEventHandled;
    }
}
