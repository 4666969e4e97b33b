/*
 * Renders type-20 image-text snippets by building one ImageTextSnippetType20View per holder with
 * the shared interaction, and declares no rebind or click-view override of its own.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetType20View

class ImageTextViewRendererType20(
        val interaction: ImageTextSnippetType20View.ImageTextType20Interaction? = null,
        type: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType20>(ImageTextSnippetDataType20::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType20> {
        val context = parent.context
        val view = ImageTextSnippetType20View(context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * This is not an override. It takes no input and reads no state, so it returns true for every
     * instance and every row.
     */
    fun shouldOverrideStateListProtocol() = true
}
