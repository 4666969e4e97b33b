/*
 * Creates view holders that show CrystalSnippetDataType2 rows. Each one is backed by a fresh
 * CrystalSnippetV2Type2View bound to the single interaction supplied when the renderer is built.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * presentationType defaults to 1 and is forwarded to BaseViewRenderer along with the data class.
 */
class CrystalSnippetV2Type2ViewRenderer(
    private val interaction: CrystalSnippetV2Type2Interaction,
    presentationType: Int = 1
) : BaseViewRenderer<CrystalSnippetDataType2>(CrystalSnippetDataType2::class.java, presentationType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = CrystalSnippetV2Type2View(
            context = context,
            interaction = interaction
        ).apply {
            // apply sets full parent width and wrapped height before the view reaches the holder.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The one view fills both holder arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
