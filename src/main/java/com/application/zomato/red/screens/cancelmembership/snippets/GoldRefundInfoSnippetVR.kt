/*
 * Builds view holders for GoldRefundInfoSnippetData rows. Each holder wraps a new
 * GoldRefundInfoSnippet that gets the renderer's interaction and is sized to the parent's full
 * width and its own content's height.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder

class GoldRefundInfoSnippetVR(var interaction: GoldRefundInfoSnippet.GoldRefundInteraction? = null
) : BaseRebindableVR<GoldRefundInfoSnippetData>(GoldRefundInfoSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): DataHolderViewHolder<GoldRefundInfoSnippetData, GoldRefundInfoSnippet> {
        val context = parent.context
        // Every snippet this renderer creates receives the same interaction instance.
        val v = GoldRefundInfoSnippet(context, interaction = interaction)
        v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return DataHolderViewHolder(v, v)
    }
}
