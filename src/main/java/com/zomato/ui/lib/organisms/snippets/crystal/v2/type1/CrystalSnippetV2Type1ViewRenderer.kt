/*
 * Builds RecyclerView view holders for CrystalSnippetDataType1 items. Each holder wraps a new
 * CrystalSnippetV2Type1 view that is given the renderer's interaction, so every row reports taps
 * to the same callback object.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type1

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

class CrystalSnippetV2Type1ViewRenderer(
    private val interaction: CrystalSnippetV2Type1Interaction
) : BaseViewRenderer<CrystalSnippetDataType1>(CrystalSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = CrystalSnippetV2Type1(context = context, interaction = interaction)
        // Sets full parent width and content height before the view is handed to the holder.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same view is passed as both constructor arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
