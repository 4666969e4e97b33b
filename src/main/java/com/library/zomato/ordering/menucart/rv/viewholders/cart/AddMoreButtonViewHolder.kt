/*
 * Holds a cart row made of a text and two icons, and passes every tap on the whole row to the
 * listener along with sectionData. The holder sets no text or icons itself, so callers must assign
 * sectionData and fill the views when binding.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CarIconTextSectionData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.utils.UiViewUtils

class AddMoreButtonViewHolder(itemView: View, listener: CartTextButtonClickListener) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var sectionData: CarIconTextSectionData? = null
    val addMoreText: ZTextView = itemView.findViewById(R.id.tv_add_more)
    val icon: ZIconFontTextView = itemView.findViewById(R.id.icon)
    val rightIcon: ZIconFontTextView = itemView.findViewById(R.id.right_icon)

    interface CartTextButtonClickListener {
        fun onItemClick(sectionData: CarIconTextSectionData?)
    }

    init {
        itemView.setOnClickListener {
            // sectionData is read when the tap happens, so the listener gets the value from the
            // latest bind, or null if none was assigned.
            val sectionData = sectionData
            listener.onItemClick(sectionData)
        }
        UiViewUtils.setRippleForegroundDefault(itemView, R.color.sushi_white)
    }
}
