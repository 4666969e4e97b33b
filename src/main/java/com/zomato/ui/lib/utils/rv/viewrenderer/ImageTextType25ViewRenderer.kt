/*
 * Creates ImageTextType25Snippet views for ImageTextSnippetDataType25 items, passing the
 * interaction into each snippet's constructor and an optional viewType, default 1, to the base
 * renderer. Each new snippet is sized with ViewUtils2.setItemsPerScreenWidth from a dimension
 * resource and the renderer's viewWidth before it is wrapped as both view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextType25Snippet

class ImageTextType25ViewRenderer(
    private val interaction: ImageTextType25Snippet.ImageTextType25Interaction,
    viewType: Int = 1,
) : BaseViewRenderer<ImageTextSnippetDataType25>(ImageTextSnippetDataType25::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType25> {
        val snippet = ImageTextType25Snippet(parent.context, interaction = interaction)
        ViewUtils2.setItemsPerScreenWidth(snippet, R.dimen.items_per_screen_image_text_type_25, viewWidth)
        return BaseTypedViewRenderer(snippet, snippet)
    }
}
