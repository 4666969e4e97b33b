package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder

/**
 * The order details row of the order summary: a header above key/value rows for order number,
 * payment, time, phone, delivery address and an optional scheduling row in its own container.
 */
class OrderDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerView = HeaderViewHolder(itemView.findViewById(R.id.order_details_header))
    val orderDetailsView: View = itemView.findViewById(R.id.order_details_description)
    val orderNumberView = KeyValueView(orderDetailsView.findViewById(R.id.key_value_view_order_number))
    val paymentView = KeyValueView(orderDetailsView.findViewById(R.id.key_value_view_payment))
    val timeView = KeyValueView(orderDetailsView.findViewById(R.id.key_value_view_time))
    val phoneView = KeyValueView(orderDetailsView.findViewById(R.id.key_value_view_phone))
    val deliveryAddressView = KeyValueView(orderDetailsView.findViewById(R.id.key_value_view_delivery_address))
    val schedulingContainer: View = itemView.findViewById(R.id.scheduling_container)
    val schedulingView = KeyValueView(itemView.findViewById(R.id.key_value_view_scheduling))

    /**
     * One key/value row: the key text above its value.
     */
    class KeyValueView(val view: View) {
        private val keyView: TextView = view.findViewById(R.id.key)
        val valueView: TextView = view.findViewById(R.id.value)

        fun bind(data: KeyValueStringPairData?) {
            keyView.text = data?.keyText
            valueView.text = data?.valueText
        }
    }
}
