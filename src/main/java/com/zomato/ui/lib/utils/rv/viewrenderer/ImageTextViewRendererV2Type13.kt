/*
 * Renders V2ImageTextSnippetDataType13 items with ZV2ImageTextSnippetType13 views and handles
 * partial updates. After the base rebind, each VisibilityPayload in the list shows or hides the
 * snippet's overlay view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.VisibilityPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13

class ImageTextViewRendererV2Type13(
    val interactionProvider: ZV2ImageTextSnippetType13.InteractionListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType13>(
    V2ImageTextSnippetDataType13::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val snippet = ZV2ImageTextSnippetType13(context, interaction = interactionProvider)
        return BaseTypedViewHolder<V2ImageTextSnippetDataType13>(snippet, snippet)
    }

    override fun rebindView(
        item: V2ImageTextSnippetDataType13,
        viewHolder: BaseTypedViewRenderer<V2ImageTextSnippetDataType13>?,
        payloads: MutableList<Any>
    ) {
        // Base handling runs first, so the overlay change is applied after it.
        super.rebindView(item, viewHolder, payloads)
        // If the holder's view is not this snippet type, the cast gives null and every payload is
        // ignored.
        val view = viewHolder?.itemView as? ZV2ImageTextSnippetType13
        view?.let { v ->
            for (payload in payloads) {
                when (payload) {
                    is VisibilityPayload -> {
                        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
                        // When there are several VisibilityPayloads, the last one in the list
                        // wins.
                        v.overlayView.visibility =
                            if (payload.visible) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
