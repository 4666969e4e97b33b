/*
 * Renders type-32 image-text snippets. Each holder gets a new ImageTextSnippetType32 wired to the
 * shared ImageTextSnippetType32Listener, which is null unless one was passed to the constructor.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener

class ImageTextViewRendererType32(
        val interaction: ImageTextSnippetType32Listener? = null,
        type: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType32>(ImageTextSnippetDataType32::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType32> {
        val context = parent.context
        val view = ImageTextSnippetType32(context , interaction = interaction)
        // Sizing goes through ViewUtils2.setItemsPerScreenWidth at creation, with the type-32
        // dimension resource and getViewWidth. The same view object is then passed as both
        // arguments of BaseTypedViewRenderer.
        ViewUtils2.setItemsPerScreenWidth(view, R.dimen.items_per_screen_image_text_type_32, getViewWidth())
        return BaseTypedViewRenderer(view, view)
    }
}
