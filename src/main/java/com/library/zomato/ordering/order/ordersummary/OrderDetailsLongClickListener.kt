/*
 * Copies the order number from an order details row on long press and reports whether it did.
 */
package com.library.zomato.ordering.order.ordersummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderDetailsViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zdatakit.utils.Utils

/**
 * Long press on the order-number row copies the order number shown in the holder.
 */
class OrderDetailsLongClickListener(
    val adapter: OrderSummaryAdapter,
    val holder: RecyclerView.ViewHolder?
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // A null holder or one of another type yields null text here, so the press is left
        // unhandled instead of failing.
        val text = (holder as? OrderDetailsViewHolder)?.orderNumberView?.valueView?.text?.toString()
        // Returning false leaves the long press unconsumed; an empty number is never copied.
        if (v == null || text.isNullOrEmpty()) return false
        Utils.copyToClipboard(v.context, text, ResourceUtils.getString(R.string.order_copied))
        return true
    }
}
