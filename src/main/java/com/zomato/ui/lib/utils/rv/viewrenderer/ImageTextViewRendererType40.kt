/*
 * Adapts ImageTextSnippetDataType40 items to a RecyclerView by wrapping each new
 * ImageTextSnippetType40 in a holder together with the shared listener. Clicks are taken from that
 * snippet's root_view child, and the item itself serves as its click tracking data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40

class ImageTextViewRendererType40(
    val interactionProvider: ImageTextSnippetType40.ImageTextSnippetType40Listener? = null,
    viewType: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType40>(ImageTextSnippetDataType40::class.java, viewType) {
    /**
     * Returns null when view is null or has no root_view child, so click handling then has no
     * target.
     */
    override fun getClickView(view: View?): View? = view?.findViewById(R.id.root_view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val type40 = ImageTextSnippetType40(ctx = context, interaction = interactionProvider)
        return BaseTypedViewHolder<ImageTextSnippetDataType40>(type40, type40)
    }

    /**
     * The data item is itself ClickTrackable, so no separate tracking object is built.
     */
    override fun getTrackingDataProvider(item: ImageTextSnippetDataType40): ClickTrackable? {
        return item
    }
}
