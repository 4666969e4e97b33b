/*
 * Supplies the cart's on-time-or-free snippet, building a V2ImageTextSnippetType63View in code
 * rather than inflating a layout. The same click listener is given both to the view, as its
 * interaction, and to the CartOnTimeOrFreeViewHolder, and TypedViewHolder pairs the two. Binding
 * is not overridden in this class, so it is left to BaseViewRenderer.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.ViewGroup
import com.library.zomato.ordering.menucart.rv.data.cart.CartV2OnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View

class CartOnTimeOrFreeRenderer2(private val cartOnTimeOrFreeClickListener: CartOnTimeOrFreeViewHolder.CartOnTimeOrFreeClickListener) :
    BaseViewRenderer<CartV2OnTimeOrFreeData>(CartV2OnTimeOrFreeData::class.java) {

    public override fun createViewHolder(parent: ViewGroup): TypedViewHolder<CartV2OnTimeOrFreeData, V2ImageTextSnippetType63View> {
        val view = V2ImageTextSnippetType63View(parent.context, interaction = cartOnTimeOrFreeClickListener)
        val viewHolder = CartOnTimeOrFreeViewHolder(view, cartOnTimeOrFreeClickListener)
        return TypedViewHolder(view, viewHolder)
    }

}
