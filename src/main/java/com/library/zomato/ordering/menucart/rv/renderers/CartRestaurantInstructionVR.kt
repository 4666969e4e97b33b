/*
 * Renders CartRestaurantInstructionData rows with RestaurantInstructionView. The optional callback
 * given to the renderer is handed to every view it creates. Rebinding with payloads is left
 * entirely to BaseRebindableVR.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantInstructionData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.RestaurantInstructionView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * When callback is null, views are created with no interaction handler.
 */
class CartRestaurantInstructionVR(val callback: MenuCartInteractions? = null) : BaseRebindableVR<CartRestaurantInstructionData>(CartRestaurantInstructionData::class.java) {

    /**
     * Only forwards to the base, so payload updates behave exactly as BaseRebindableVR defines.
     */
    override fun rebindView(item: CartRestaurantInstructionData, holder: BaseTypedViewRenderer<CartRestaurantInstructionData>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = RestaurantInstructionView(parent.context, interaction = callback)
        // The type argument is explicit because the constructor receives only the view, which
        // gives it nothing to infer from.
        return BaseTypedViewRenderer<CartRestaurantInstructionData>(view)
    }
}
