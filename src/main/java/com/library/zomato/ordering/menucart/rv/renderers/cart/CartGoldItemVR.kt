/*
 * Renders CartGoldItemData through a CartGoldItemView built in code, wrapped in a CartGoldItemVR2
 * holder, with full width and content height. Partial updates arrive through rebindView. After the
 * base rebind, each LoadingPayload in the payload list writes its loading flag into the view's
 * item data and switches the view's loading state, so loading can change without a full bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.CartGoldItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView
import com.zomato.ui.atomiclib.utils.rv.data.LoadingPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.CustomViewHolderRenderer

class CartGoldItemVR(val interactionListener: CartGoldItemView.CartGoldInteraction? = null) : CustomViewHolderRenderer<CartGoldItemData, CartGoldItemView, CartGoldItemVR2>(CartGoldItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CartGoldItemVR2(CartGoldItemView(parent.context, interaction = interactionListener).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })

    override fun rebindView(
        item: CartGoldItemData,
        h: CartGoldItemVR2?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, h, payloads)
        // Payloads of other types are ignored here. If several LoadingPayloads arrive together,
        // the last one decides the final state.
        payloads.forEach { payload ->
            if (payload is LoadingPayload) {
                (h?.itemView as? CartGoldItemView)?.run {
                    itemData?.isLoading = payload.isLoading
                    setLoading(payload.isLoading)
                }
            }
        }
    }
}
