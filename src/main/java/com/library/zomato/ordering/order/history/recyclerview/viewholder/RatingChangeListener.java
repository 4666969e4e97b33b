package com.library.zomato.ordering.order.history.recyclerview.viewholder;

import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

/**
 * The order card's star bar listener: a new rating goes to the holder's rating listener with the
 * card's current position, and the bar shows the tapped rating.
 */
public final class RatingChangeListener implements ZStarRatingBar.OnRatingChangeListener {
    private final OrderItemViewHolder holder;
    private final OrderItemCardData data;

    public RatingChangeListener(OrderItemViewHolder holder, OrderItemCardData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public boolean onRatingChange(int rating) {
        if (holder.ratingListener != null) {
            holder.ratingListener.onRatingChanged(holder.getAdapterPosition(), rating);
        }
        return true;
    }
}
