/*
 * Supplies RecyclerView view holders for CrystalSnippetDataType3 rows. Each holder contains a new
 * CrystalSnippetV2Type3View that shares the renderer's optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * interaction defaults to null, which leaves bottom-button taps unhandled. zv2Type defaults to 1
 * and is passed to BaseViewRenderer.
 */
class CrystalSnippetViewRendererV2Type3(
    private val interaction: CrystalSnippetV2Type3View.CrystalSnippetV2Type3Interaction? = null,
    zv2Type: Int = 1
) : BaseViewRenderer<CrystalSnippetDataType3>(CrystalSnippetDataType3::class.java, zv2Type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val snippetTerraVerticalViewV2Type2Ncn1View = CrystalSnippetV2Type3View(
            context = context,
            interaction = interaction
        )

        // Full parent width and content height.
        snippetTerraVerticalViewV2Type2Ncn1View.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The view is passed in both argument positions.
        return BaseTypedViewRenderer(snippetTerraVerticalViewV2Type2Ncn1View, snippetTerraVerticalViewV2Type2Ncn1View)
    }
}
