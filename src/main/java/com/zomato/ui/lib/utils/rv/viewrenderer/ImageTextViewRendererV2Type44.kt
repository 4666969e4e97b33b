/*
 * Creates a ZV2ImageTextSnippetType44 per holder with full-width, content-height params and the
 * renderer's interaction. On a partial rebind, after the base rebind, each Payload in the list
 * picks one update: copy the item's image alpha onto the view's image, reset the view, or set the
 * whole item again. Values in the list that are not one of these three objects match no branch and
 * are ignored.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44

/**
 * Renders image-text v2 type 44 snippets; the payloads rebind only the image alpha, reset the
 * views, or rebind the whole snippet from its data.
 */
class ImageTextViewRendererV2Type44(
    val interaction: ZV2ImageTextSnippetType44.SnippetInteraction? = null,
    type: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType44>(V2ImageTextSnippetDataType44::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType44> {
        val view = ZV2ImageTextSnippetType44(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        item: V2ImageTextSnippetDataType44,
        holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType44>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Returns without applying any payload when the holder is null or its view is not a
        // ZV2ImageTextSnippetType44.
        val view = holder?.itemView as? ZV2ImageTextSnippetType44 ?: return
        // Payloads run in list order, so [ResetState, RefreshView] clears the view then fills it
        // from the item, while [RefreshView, ResetState] leaves the view reset.
        payloads.forEach {
            when (it) {
                Payload.ImageAlphaUpdate -> { view.image.alpha = item.imageAlpha }
                Payload.ResetState -> view.resetViews()
                Payload.RefreshView -> view.setData(item)
            }
        }
    }

    /** Partial rebinds of the snippet. */
    sealed class Payload {
        object ImageAlphaUpdate : Payload()
        object ResetState : Payload()
        object RefreshView : Payload()
    }
}
