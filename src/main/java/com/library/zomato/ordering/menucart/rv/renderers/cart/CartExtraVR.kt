/*
 * Renders a cart extra as a checkable row. Each bind writes the title and subtitle and sets a row
 * click listener built from the holder. It then applies the item's checked state before attaching
 * a CartExtraCheckListener that carries the renderer's CheckChangeListener and the bound item.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtraData
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCheckboxViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartExtraCheckListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartExtraVR(val extaClickListener: CartCheckboxViewHolder.CheckChangeListener)
    : ViewRenderer<CartExtraData, CartCheckboxViewHolder>(CartExtraData::class.java) {

    override fun bindView(item: CartExtraData, holder: CartCheckboxViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            item.let {
                title.text = it.title
                subtitle.text = it.subtitle
                // Taps on the row go to a ClickActionListener built from this holder, while the
                // checkbox keeps its own separate listener.
                itemView.setOnClickListener(ClickActionListener(this, 7))
                // The item's checked state is applied with no listener set, so the bind reports no
                // change; the listener set after it refers to this item.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = it.isChecked
                checkBox.setOnCheckedChangeListener(CartExtraCheckListener(0, extaClickListener, it))
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): CartCheckboxViewHolder {
        // No listener is given to the holder here, because check changes are wired on each bind
        // instead.
        return CartCheckboxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_extra, parent, false))
    }
}
