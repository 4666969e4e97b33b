/*
 * Builds full-width ImageTextSnippetType24View rows for ImageTextSnippetDataType24 items and gives
 * each new view the shared interaction before handing it to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetType24View

class ImageTextType24Renderer(
    val interactor: ImageTextSnippetType24View.ImageTextSnippetInteraction
) : BaseViewRenderer<ImageTextSnippetDataType24>(
    ImageTextSnippetDataType24::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType24> {
        val imageTextSnippetType24View = ImageTextSnippetType24View(parent.context)
        // A view built in code has no layout params of its own, so full parent width and content
        // height are set before the list adds it.
        imageTextSnippetType24View.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageTextSnippetType24View.setInteraction(interactor)
        return BaseTypedViewRenderer(imageTextSnippetType24View, imageTextSnippetType24View)
    }
}
