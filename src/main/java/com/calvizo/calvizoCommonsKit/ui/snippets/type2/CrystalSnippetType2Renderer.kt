/*
 * Builds RecyclerView view holders for CrystalSnippetDataType2 items. Each holder wraps a new
 * CrystalSnippetType2View that is given the renderer's listener, fills the parent's width and is
 * as tall as its content.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CrystalSnippetType2Renderer(
    val interaction: CrystalSnippetType2Listener,
    spanCount: Int = 1
) : BaseViewRenderer<CrystalSnippetDataType2>(
    CrystalSnippetDataType2::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // Every holder gets the same interaction listener passed to the renderer, so clicks from
        // all rows reach one set of callbacks.
        val view = CrystalSnippetType2View(context = context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(view, view)
    }
}
