/*
 * Builds the list rows for CrystalSnippetDataType4 items. The renderer stores one
 * CrystalSnippetInteraction and passes it to every view it creates, so clicks from all rows go to
 * the same handler.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type4

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CrystalSnippetViewRendererType4(private val interaction: CrystalSnippetInteraction, identifier: Int = 1) : BaseViewRenderer<CrystalSnippetDataType4>(CrystalSnippetDataType4::class.java, identifier) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Interaction is passed by name because it comes after the defaulted attrs and
        // defStyleAttr parameters of the view's constructor.
        val type4View = CrystalSnippetViewType4(parent.context, interaction = interaction)
        type4View.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(type4View, type4View)
    }
}
