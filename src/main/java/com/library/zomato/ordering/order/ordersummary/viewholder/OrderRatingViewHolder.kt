package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

/**
 * The rating row of the order summary: the stars the order was rated with.
 */
class OrderRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ratingView: FeedbackRatingBar = itemView.findViewById(R.id.order_rating_bar)
}
