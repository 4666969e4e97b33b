/*
 * Renders type-21 image-text snippets. Each ImageTextSnippetType21View is built with the shared
 * interaction and handed to ViewUtils2.setItemsPerScreenWidth before it is wrapped in a holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetType21View

class ImageTextViewRendererType21(
        val interaction: ImageTextSnippetType21View.ImageTextType21Interaction? = null,
        type: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType21>(ImageTextSnippetDataType21::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType21> {
        val context = parent.context
        val view = ImageTextSnippetType21View(context , interaction = interaction)
        // Runs once per created holder, not once per bind, with the type-21 dimension resource and
        // the width from getViewWidth. A change to either reaches only views created after it.
        ViewUtils2.setItemsPerScreenWidth(view, R.dimen.items_per_screen_image_text_type_21, getViewWidth())
        return BaseTypedViewRenderer(view, view)
    }
}
