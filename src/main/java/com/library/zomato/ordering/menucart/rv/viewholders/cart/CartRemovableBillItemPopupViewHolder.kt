/*
 * Holds the title, cost, action link and dash divider of one bill row and fills them all in bind.
 * Both click listeners are replaced on every bind, so a recycled holder always reports the data of
 * its latest bind.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.atom.ZLinkButton

/**
 * A bill line with an action link that opens the line's popup (for example to remove or change
 * it); tapping the line itself is reported as a click on the line.
 */
class CartRemovableBillItemPopupViewHolder(itemView: View, val listener: OnBillItemInteractionListener) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val cost: ZTextView = itemView.findViewById(R.id.price)
    val actionButton: ZLinkButton = itemView.findViewById(R.id.remove_button)
    val dashView: View = itemView.findViewById(R.id.dashView)

    fun bind(data: CartRemovableBillItemWithPopupData) {
        itemView.setBackgroundColor(data.bgColor)
        // GONE rather than INVISIBLE, so a row without the dash takes no space for it.
        dashView.visibility = if (data.showDash) View.VISIBLE else View.GONE
        title.text = data.title
        title.setTextColor(data.titleColor)
        cost.text = data.cost
        cost.setTextColor(data.costColor)
        actionButton.setLinkText(data.removeText)
        actionButton.setLinkColor(data.actionTextColor)
        actionButton.setOnClickListener {
            // When the data has no popupObject, a tap on the link does nothing. Otherwise the
            // popup is passed on together with billItemType.
            data.popupObject?.let { popup -> listener.onPopupClick(popup, data.billItemType) }
        }
        // A tap anywhere else on the row reports the whole data object.
        itemView.setOnClickListener { listener.onBillItemClick(data) }
    }

    interface OnBillItemInteractionListener {
        fun onBillItemClick(cartRemovableBillItemWithPopupData: CartRemovableBillItemWithPopupData)

        fun onPopupClick(popupObject: PopupObject, type: String)
    }
}
