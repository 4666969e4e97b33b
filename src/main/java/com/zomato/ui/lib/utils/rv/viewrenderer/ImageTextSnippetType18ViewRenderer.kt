/*
 * Builds RecyclerView holders for ImageTextSnippetDataType18 items. Each holder wraps a new
 * ImageTextSnippetView that is wired to the shared interaction and sized so that a
 * dimension-defined number of items fits across the renderer's view width.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseItemViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetView

class ImageTextSnippetType18ViewRenderer(val interaction: ImageTextSnippetInteraction, type: Int = 1) : BaseItemViewRenderer<ImageTextSnippetDataType18>(ImageTextSnippetDataType18::class.java, type) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val imageTextSnippetView = ImageTextSnippetView(parent.context, interaction = interaction)
        // Sizing happens only here, when the holder is created, so a recycled holder keeps the
        // width it was given at creation.
        ViewUtils2.setItemWidthPerScreen(imageTextSnippetView, R.dimen.items_per_screen_image_text_type_18, getViewWidth())
        return BaseTypedViewRenderer(imageTextSnippetView, imageTextSnippetView)
    }
}
