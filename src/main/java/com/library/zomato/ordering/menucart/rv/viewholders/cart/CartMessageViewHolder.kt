/*
 * Holds a cart message row's text view and terms-and-conditions link button, looked up once at
 * creation. It also keeps an optional listener that receives the action data of a bottom-right
 * button.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.atom.ZLinkButton

class CartMessageViewHolder(itemView : View,val listener : BottomButtonListener?) : RecyclerView.ViewHolder(itemView) {
    val message: ZTextView = itemView.findViewById<ZTextView>(R.id.message)
    val tncButton: ZLinkButton = itemView.findViewById<ZLinkButton>(com.application.zomato.R.id.tnc_info)

    interface BottomButtonListener {
        fun onBottomRightButtonClicked(bottomRightButton: ActionItemData?)
    }

    companion object{
        const val viewType = 0
    }
}
