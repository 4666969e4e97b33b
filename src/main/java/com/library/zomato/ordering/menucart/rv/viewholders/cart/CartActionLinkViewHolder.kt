package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.atom.ZLinkButton

/**
 * A cart row that is one link, such as "apply promo". Tapping it reports the row's popup, action
 * and state to listener.
 */
class CartActionLinkViewHolder(itemView: View, val listener: OnActionClickListener?) : RecyclerView.ViewHolder(itemView) {
    val linkButton: ZLinkButton = itemView.findViewById(R.id.link_button)

    interface OnActionClickListener {
        fun onAction(popupObject: PopupObject?, data: ActionItemData?, state: String)
    }
}
