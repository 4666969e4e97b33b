package com.library.zomato.ordering.order.address.v2.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of an address input box whose background shows the field's validation state
 * (LifecycleObserverDispatcher kind 5: state 0 draws a red stroke, 1 a red fill, on [container]).
 * Worked out from that branch. A guess: the box is the item view itself (no layout names one).
 */
class AddressInputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: View = itemView
}
