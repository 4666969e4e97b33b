package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.NitroTextView

/**
 * The page header rows of the order summary (primary and secondary): a key text beside its value.
 */
class OrderPageHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val keyView: NitroTextView = itemView.findViewById(R.id.key)
    val valueView: NitroTextView = itemView.findViewById(R.id.value)
}
