/*
 * Renders CartBroadSeparatorData as a fixed separator row inflated from the cart_broad_separator
 * layout. Nothing from the item is applied to the view, because bindView only calls the base
 * implementation, so every separator looks the same whatever data it carries.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartBroadSeparatorData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartBroadSeparatorVR() : ViewRenderer<CartBroadSeparatorData, RecyclerView.ViewHolder>(CartBroadSeparatorData::class.java) {

    /**
     * An empty subclass is needed because RecyclerView.ViewHolder is abstract.
     */
    class CartBroadSeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_broad_separator, parent, false)
        return CartBroadSeparatorViewHolder(view)
    }

    override fun bindView(item: CartBroadSeparatorData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
    }
}
