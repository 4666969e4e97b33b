package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A cart row with a remove button, such as an applied promo. Removing may first show the row's
 * popup.
 */
class CartRemovePopupViewHolder(itemView: View, val removeClickListener: OnRemoveClickListener) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val button: ZButton = itemView.findViewById(R.id.button)

    interface OnRemoveClickListener {
        /**
         * popupObject is shown before removing, when present; state is the row's promo state.
         */
        fun onRemove(popupObject: PopupObject?, state: String?)
    }
}
