/*
 * Supplies the recycler view holder for V3ImageTextSnippetDataType2 items, building a fresh card
 * for each holder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import android.view.ViewGroup

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class V3ImageTextViewRendererType2(
    private val interaction: V3ImageTextCardView.V3ImageTextInteraction? = null
) : BaseRebindableVR<V3ImageTextSnippetDataType2>(V3ImageTextSnippetDataType2::class.java, 1) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V3ImageTextSnippetDataType2> {
        val view = V3ImageTextCardView(parent.context, interaction = interaction)
        // The card is passed twice because it is both the item view and the DataHolder that
        // receives bound data.
        return BaseTypedViewRenderer(view, view)
    }
}
