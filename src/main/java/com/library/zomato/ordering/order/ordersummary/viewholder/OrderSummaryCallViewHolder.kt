package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The call row of the order summary: one text naming whom the user can call; the whole row takes
 * the tap.
 */
class OrderSummaryCallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val callView: ZTextView = itemView.findViewById(R.id.call_text)
}
