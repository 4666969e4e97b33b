/*
 * Renders ProductTagContainerData rows: the renderer registers for that data class with a layout
 * id that defaults to 1, and each view holder wraps a newly built ProductTagContainerView, which
 * is passed as both arguments to BaseTypedViewRenderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeProductTagContainer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ProductTagContainerVR(layoutId: Int = 1)
    : BaseViewRenderer<ProductTagContainerData>(
    ProductTagContainerData::class.java,
    layoutId
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ProductTagContainerView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
