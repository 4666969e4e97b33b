/*
 * Renders ImageTextSnippetDataType12 rows with an ImageTextSnippetType12View whose width is
 * itemWidth and whose height wraps its content. The interaction is set on each new view before the
 * holder is returned, and the view serves as both item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View

/**
 * itemWidth defaults to MATCH_PARENT. A positive value is a fixed width in pixels.
 */
class ImageTextViewRendererType12(
    val interaction: ImageTextSnippetType12View.SnippetInteraction? = null,
    val itemWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT
) : BaseViewRenderer<ImageTextSnippetDataType12>(ImageTextSnippetDataType12::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val imageTextSnippetType12View = ImageTextSnippetType12View(parent.context)
        // MarginLayoutParams also carries margin fields, which start at 0. Example: an itemWidth
        // of 300 gives each item a fixed width of 300 px, while the default fills the parent.
        imageTextSnippetType12View.layoutParams =
            ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageTextSnippetType12View.setInteraction(interaction)
        return BaseTypedViewRenderer(itemView = imageTextSnippetType12View, dataHolder = imageTextSnippetType12View)
    }
}
