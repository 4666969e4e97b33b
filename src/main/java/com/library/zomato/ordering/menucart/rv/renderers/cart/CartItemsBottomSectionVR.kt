/*
 * Renders CartItemBottomSectionData with a CartItemBottomSectionView created in code at full width
 * and content height, passing the optional interaction listener to it. No bind method is
 * overridden, so binding is left to the CustomViewRenderer base. The same view is given to
 * BaseTypedViewRenderer twice, as its item view and as its typed view.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.kyc.CartItemBottomSectionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemBottomSectionView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.CustomViewRenderer

class CartItemsBottomSectionVR(
    val interactionListener: CartItemBottomSectionView.Interaction? = null
) : CustomViewRenderer<CartItemBottomSectionData, CartItemBottomSectionView>(CartItemBottomSectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CartItemBottomSectionView(parent.context, interaction = interactionListener).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseTypedViewRenderer(view, view)
    }
}
