/*
 * Creates one StaggeredRvType1View per view holder and hands it the renderer's interaction so tile
 * taps reach the caller. The view serves both as the holder's item view and as the DataHolder that
 * receives StaggeredRvDataType1.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class StaggeredRvType1ViewRenderer(
    val interaction: StaggeredRvType1View.Interaction? = null
) : BaseViewRenderer<StaggeredRvDataType1>(StaggeredRvDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val staggeredRvType1View = StaggeredRvType1View(context, interaction = interaction)
        return BaseTypedViewRenderer(staggeredRvType1View, staggeredRvType1View)
    }
}
