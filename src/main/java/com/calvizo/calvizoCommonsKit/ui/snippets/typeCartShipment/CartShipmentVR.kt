/*
 * Renders CartShipmentData items; spanCount defaults to 1 and goes straight to the base renderer.
 * Each new holder wraps a fresh CartShipmentView, which serves as both the item view and its data
 * holder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartShipment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CartShipmentVR(spanCount: Int = 1) :
    SnippetViewRenderer<CartShipmentData>(CartShipmentData::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CartShipmentView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
