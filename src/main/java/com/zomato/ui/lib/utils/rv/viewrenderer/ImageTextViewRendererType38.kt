/*
 * Renders type-38 image-text snippets using an ImageTextSnippetView built with the shared
 * interaction, and reports the dish_stepper child as the click view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetView

class ImageTextViewRendererType38(
    val interaction: ImageTextSnippetView.Interaction? = null,
    type: Int = 1,
) : BaseViewRenderer<ImageTextSnippetDataType38>(ImageTextSnippetDataType38::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ImageTextSnippetDataType38> {
        val context = parent.context
        val view = ImageTextSnippetView(context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * Returns the child with id dish_stepper rather than the whole row, or null when the view is
     * null or lacks that child.
     */
    override fun getClickView(view: View?): View? {
        return view?.findViewById(R.id.dish_stepper)
    }

}
