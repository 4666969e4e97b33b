/*
 * Builds RecyclerView holders for CartDeliveryInstructionData items. Each holder wraps a new
 * CartDeliveryInstructionView, and taps from every view reach the renderer's single interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CartDeliveryInstructionRenderer(val interaction: CartDeliveryInstructionInteraction) : BaseViewRenderer<CartDeliveryInstructionData>(CartDeliveryInstructionData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = CartDeliveryInstructionView(context, interaction = interaction)
        // Fills the row's width and sizes the height to the content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(view)
    }
}
