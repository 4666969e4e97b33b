/*
 * Renders CartOrderItemData rows through CartOrderItemViewHolder, inflated from cart_order_item
 * with the renderer's listener, color config and color flag. A full bind delegates entirely to the
 * holder's bind. Partial rebinds carrying payloads either flip the stepper flag on the holder's
 * current item or rebind it.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartOrderItemRenderer(
    private val clickListener: CartOrderItemViewHolder.CartItemListener?,
    private val colorConfig: MenuItemColorConfig? = null,
    private val isColorEnabled: Boolean = false
) :
    ViewRenderer<CartOrderItemData, CartOrderItemViewHolder>(
        CartOrderItemData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): CartOrderItemViewHolder {
        return CartOrderItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_order_item, parent, false), clickListener, colorConfig, isColorEnabled
        )
    }

    override fun bindView(data: CartOrderItemData, holder: CartOrderItemViewHolder?) {
        super.bindView(data, holder)
        holder?.bind(data)
    }

    override fun rebindView(data: CartOrderItemData, holder: CartOrderItemViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        // Payloads are applied in list order, and types not listed are ignored. The stepper
        // payloads change only disableStepper on currentItemData and do no view work here; the
        // refresh payload rebinds with the incoming data.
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
