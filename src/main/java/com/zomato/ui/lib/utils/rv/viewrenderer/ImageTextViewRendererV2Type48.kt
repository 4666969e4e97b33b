/*
 * Creates one V2ImageTextSnippetType48View per holder with the renderer's interaction, gives it
 * match-parent width and wrap-content height, and returns it wrapped in BaseTypedViewRenderer with
 * the view as both arguments. The type value goes only to the base class; this renderer adds no
 * bind or rebind logic of its own.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetType48View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextType48Interaction

/**
 * Renders image-text v2 type 48 snippets at full width; button taps go to interaction.
 */
class ImageTextViewRendererV2Type48(
    val interaction: V2ImageTextType48Interaction? = null,
    type: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType48>(V2ImageTextSnippetDataType48::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType48> {
        val view = V2ImageTextSnippetType48View(parent.context, interaction = interaction)
        // Params are set before the view is returned, so the list measures it at full width from
        // its first layout.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(view, view)
    }
}
