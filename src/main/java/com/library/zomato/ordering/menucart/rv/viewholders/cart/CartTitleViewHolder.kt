/*
 * Holds the title, subtitle and icon views of a cart section header and a listener that is told
 * when the section's collapsed state is toggled.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class CartTitleViewHolder(itemView: View, clickListener: CartTitleClickListener) : RecyclerView.ViewHolder(itemView) {
    val clickListener: CartTitleClickListener = clickListener
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle)
    val iconFont: ZIconFontTextView = itemView.findViewById(com.application.zomato.R.id.iconfont)

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * onCollapseToggled receives the collapsed state that results from the toggle.
     */
    interface CartTitleClickListener {
        fun onCollapseToggled(isCollapsed: Boolean)

    }
}
