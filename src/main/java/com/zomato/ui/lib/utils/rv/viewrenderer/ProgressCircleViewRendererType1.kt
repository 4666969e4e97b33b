/*
 * Renders ZProgressCircleDataType1 items as ZProgressCircleType1 snippets under a configurable
 * view type id. The holder wraps the snippet, and on binding the item is pushed into the holder
 * after the base binding has run.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.progress.ZProgressCircleDataType1
import com.zomato.ui.lib.organisms.snippets.progress.type1.ZProgressCircleType1

/**
 * viewTypeId defaults to 1 and goes straight to the base renderer.
 */
class ProgressCircleViewRendererType1(
    viewTypeId: Int = 1
) : BaseViewRenderer<ZProgressCircleDataType1>(ZProgressCircleDataType1::class.java, viewTypeId) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippet = ZProgressCircleType1(parent.context)
        // The same snippet instance is given as both constructor arguments.
        return BaseTypedViewRenderer(snippet, snippet)
    }

    override fun bindView(item: ZProgressCircleDataType1, holder: BaseTypedViewRenderer<ZProgressCircleDataType1>?) {
        // Base binding runs first; setData is then applied on top.
        super.bindView(item, holder)

        // With a null holder the safe call skips setData, leaving only the base binding.
        holder?.setData(item)
    }
}
