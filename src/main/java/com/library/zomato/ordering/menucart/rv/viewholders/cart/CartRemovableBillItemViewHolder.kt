/*
 * Same row parts as the popup variant (title, price, remove link, dash) but with a single action.
 * bind copies colours and texts from the data and replaces the remove listener each time, so the
 * callback always receives the data of the latest bind.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.atom.ZLinkButton

/**
 * A bill line that the user can remove from the cart (for example the tip), with its remove link.
 */
class CartRemovableBillItemViewHolder(itemView: View, val listener: OnBillItemRemoveListener) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val cost: ZTextView = itemView.findViewById(R.id.price)
    val removeButton: ZLinkButton = itemView.findViewById(R.id.remove_button)
    val dashView: View = itemView.findViewById(R.id.dashView)

    fun bind(data: CartRemovableBillItemData) {
        itemView.setBackgroundColor(data.bgColor)
        // Hidden with GONE, so rows without the dash collapse that space.
        dashView.visibility = if (data.showDash) View.VISIBLE else View.GONE
        title.text = data.title
        title.setTextColor(data.titleColor)
        cost.text = data.cost
        cost.setTextColor(data.costColor)
        removeButton.setLinkText(data.removeText)
        removeButton.setLinkColor(data.actionTextColor)
        // The row itself gets no click listener here; only the link reports.
        removeButton.setOnClickListener { listener.onRemove(data) }
    }

    interface OnBillItemRemoveListener {
        fun onRemove(cartRemovableBillItemWithPopupData: CartRemovableBillItemData)
    }
}
