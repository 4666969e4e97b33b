package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A cart row with a title, a subtitle and a button, such as a promo that could not be applied.
 * The button reports the row's state to listener.
 */
class CartActionButtonViewHolder(itemView: View, val listener: OnTextClickListener?) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val button: ZButton = itemView.findViewById(R.id.button)

    interface OnTextClickListener {
        fun onClick(state: String?)
    }
}
