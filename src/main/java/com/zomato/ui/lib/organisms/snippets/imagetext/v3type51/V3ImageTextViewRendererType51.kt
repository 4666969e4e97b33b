/*
 * Makes views for ZV3ImageTextSnippetDataType51 list items: the base renderer is keyed by that
 * class and a view type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder

class V3ImageTextViewRendererType51(
    val interaction: ZV3ImageTextSnippetType51.Interaction? = null,
    viewType: Int = 2
) : BaseViewRenderer<ZV3ImageTextSnippetDataType51>(ZV3ImageTextSnippetDataType51::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets a new ZV3ImageTextSnippetType51 built from the parent's context. The
        // optional interaction is passed in and may be null.
        val zV3ImageTextSnippetType51 = ZV3ImageTextSnippetType51(parent.context, interaction = interaction)
        // The one view is passed as both arguments.
        return SnippetViewHolder(zV3ImageTextSnippetType51, zV3ImageTextSnippetType51)
    }
}
