/*
 * Creates recycler holders for SimpleTextIconData items, each wrapping a newly built
 * SimpleTextIconView; no binding logic is defined in this renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewRenderer
import com.zomato.ui.lib.utils.rv.SimpleTextIconView
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData

class SimpleTextIconFontViewRender : GenericViewRenderer<SimpleTextIconData>(SimpleTextIconData::class.java) {
    /**
     * The single view is passed twice, as both constructor arguments of the holder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewType1 = SimpleTextIconView(parent.context)
        return BaseTypedViewRenderer(viewType1, viewType1)
    }
}
