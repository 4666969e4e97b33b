/*
 * Builds a V2ImageTextSnippetView for each holder from the renderer's interaction, sizes it before
 * returning it, and wraps it in BaseTypedViewRenderer with the view as both arguments; the type
 * value goes only to the base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetView

/**
 * Renders image-text v2 type 39 snippets; type is the renderer's view width (span).
 */
class ImageTextViewRendererV2Type39(
    val interaction: V2ImageTextSnippetInteraction? = null,
    type: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType39>(V2ImageTextSnippetDataType39::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType39> {
        val view = V2ImageTextSnippetView(parent.context, interaction = interaction)
        // Match-parent width and wrap-content height make the row span the list and take its
        // content's height; the margin-aware params type lets these params also carry margins.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(view, view)
    }
}
