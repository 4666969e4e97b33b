/*
 * Builds CrystalSnippetType9 views for a RecyclerView and passes the same interaction to every
 * view. Each view is wrapped in a BaseTypedViewRenderer holder that serves CrystalSnippetDataType9
 * items.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type9

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CrystalSnippetType9ViewRenderer(
    private val interaction: CrystalSnippetType9Interaction,
    viewType: Int = 1
) : BaseViewRenderer<CrystalSnippetDataType9>(CrystalSnippetDataType9::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CrystalSnippetType9(parent.context, interaction = interaction).apply {
            // Full parent width with content height, so scaleFactor sizes the right image against
            // the parent's width.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }
}
