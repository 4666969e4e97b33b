/*
 * Renders CartOrderItemV2Data rows with CartOrderItemStepperViewHolder, reusing the
 * cart_order_item layout and passing only the click listener. Full binds delegate to the holder.
 * Partial rebinds react to the payload classes declared on CartOrderItemData, so the same payload
 * objects drive both item renderers.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemStepperViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartOrderItemV2Renderer(private val clickListener: CartOrderItemViewHolder.CartItemListener?) :
    ViewRenderer<CartOrderItemV2Data, CartOrderItemStepperViewHolder>(
        CartOrderItemV2Data::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): CartOrderItemStepperViewHolder {
        return CartOrderItemStepperViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_order_item, parent, false),
            clickListener
        )
    }

    override fun bindView(data: CartOrderItemV2Data, holder: CartOrderItemStepperViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }

    override fun rebindView(data: CartOrderItemV2Data, holder: CartOrderItemStepperViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        // Each payload is handled in order and unknown types are skipped. Enable and Disable only
        // set disableStepper on the holder's current item and do nothing if it is null. A refresh
        // payload rebinds with the new V2 data.
        payloads.forEach { payload ->
            when (payload) {
                is CartOrderItemData.DisableStepperTapPayload ->
                    holder?.currentItemData?.disableStepper = true

                is CartOrderItemData.EnableStepperTapPayload ->
                    holder?.currentItemData?.disableStepper = false

                is CartOrderItemData.RefreshCartOrderItemData ->
                    holder?.bind(data)
            }
        }
    }
}
