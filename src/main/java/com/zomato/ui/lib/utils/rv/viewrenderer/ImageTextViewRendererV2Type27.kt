/*
 * Creates a ZV2ImageTextSnippetType27View for each holder with the interaction given to the
 * renderer, and hands it to BaseTypedViewRenderer as both arguments; viewWidth goes only to the
 * base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View

/**
 * Renders ZV2ImageTextSnippetDataType27 items; viewWidth is the number of items a row holds.
 */
class ImageTextViewRendererV2Type27(
    val interaction: ZV2ImageTextSnippetType27View.ZV2ImageTextSnippetType27Interaction? = null,
    viewWidth: Int = 1
) : BaseViewRenderer<ZV2ImageTextSnippetDataType27>(ZV2ImageTextSnippetDataType27::class.java, viewWidth) {

    /**
     * Each call builds a new view with the same interaction, so every holder of one renderer
     * reports to that one interaction object.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZV2ImageTextSnippetType27View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
