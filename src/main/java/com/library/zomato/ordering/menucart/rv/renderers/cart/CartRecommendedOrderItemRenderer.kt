/*
 * Renders a recommended order item into a CartSuperAddonViewHolder built from the
 * recommended_order_item layout, and hands the holder the cart item listener. A full bind passes
 * the whole item to the holder's own bind. rebindView applies only the stepper payloads, and it
 * applies them to the item data the holder already holds.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartSuperAddonViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartRecommendedOrderItemRenderer(
    val recommendedOrderItemClickListener: CartOrderItemViewHolder.CartItemListener?
) : ViewRenderer<CartRecommendedOrderItemData, CartSuperAddonViewHolder>(
    CartRecommendedOrderItemData::class.java
) {

    override fun bindView(
        item: CartRecommendedOrderItemData,
        holder: CartSuperAddonViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun rebindView(
        item: CartRecommendedOrderItemData,
        holder: CartSuperAddonViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads are applied in order, so for [DisableStepperTapPayload,
        // EnableStepperTapPayload] disableStepper ends false. Other payload types are ignored, and
        // nothing changes if the holder or its currentItemData is null.
        for (payload in payloads) {
            when (payload) {
                is CartOrderItemData.DisableStepperTapPayload -> holder?.currentItemData?.disableStepper = true
                is CartOrderItemData.EnableStepperTapPayload -> holder?.currentItemData?.disableStepper = false
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): CartSuperAddonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommended_order_item, parent, false)
        return CartSuperAddonViewHolder(
            view,
            recommendedOrderItemClickListener
        )
    }
}
