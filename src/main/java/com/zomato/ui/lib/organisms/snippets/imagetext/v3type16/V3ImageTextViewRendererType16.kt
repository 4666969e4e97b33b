/*
 * Binds V3ImageTextSnippetDataType16 items to V3ImageTextSnippetType16 views, with button taps
 * going to interaction. On rebind, the base handling runs first, then each UpdateTitle payload
 * changes only the title.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Binds V3ImageTextSnippetDataType16 items to [V3ImageTextSnippetType16] views. A
 * [Payload.UpdateTitle] rebind only replaces the title.
 */
class V3ImageTextViewRendererType16(
    val interaction: V3ImageTextSnippetType16Listener? = null,
    spanCount: Int = 1,
) : BaseViewRenderer<V3ImageTextSnippetDataType16>(V3ImageTextSnippetDataType16::class.java, spanCount) {

    /**
     * The snippet is passed twice, as the item view and as the DataHolder that receives bound
     * data.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V3ImageTextSnippetDataType16> {
        val snippet = V3ImageTextSnippetType16(parent.context, listener = interaction)
        return BaseTypedViewRenderer(snippet, snippet)
    }

    override fun rebindView(
        item: V3ImageTextSnippetDataType16,
        holder: BaseTypedViewRenderer<V3ImageTextSnippetDataType16>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Payloads apply in order, so with two UpdateTitle the last wins. Other payload types are
        // ignored.
        payloads.forEach { payload ->
            if (payload is Payload.UpdateTitle) {
                (holder?.itemView as? V3ImageTextSnippetType16)?.updateTitle(payload.title)
            }
        }
    }

    sealed class Payload {
        /** Replaces the title text of the snippet. */
        data class UpdateTitle(val title: TextData?) : Payload()
    }
}
