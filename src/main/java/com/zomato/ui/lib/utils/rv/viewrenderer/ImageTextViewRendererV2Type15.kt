/*
 * Renders V2ImageTextSnippetDataType15 items with ZV2ImageTextSnippetType15 views wired to the
 * optional action listener. Its rebind path accepts a whole replacement data object as a payload
 * and pushes it straight into the holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ZV2ImageTextSnippetType15

class ImageTextViewRendererV2Type15(
    val interactionProvider : ImageTextType15ActionListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType15>(
    V2ImageTextSnippetDataType15::class.java,
    viewType
) {
    /**
     * Returns BaseTypedViewRenderer directly rather than a BaseTypedViewHolder, narrowing the
     * declared return type.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType15> {
        val context = parent.context
        val type15 = ZV2ImageTextSnippetType15(context,interaction = interactionProvider)
        return BaseTypedViewRenderer<V2ImageTextSnippetDataType15>(type15, type15)
    }

    override fun rebindView(
        item: V2ImageTextSnippetDataType15,
        viewHolder: BaseTypedViewRenderer<V2ImageTextSnippetDataType15>?,
        payloads: MutableList<Any>
    ) {
        // The base rebind runs before any payload data is applied.
        super.rebindView(item, viewHolder, payloads)
        for (payload in payloads) {
            when (payload) {
                is V2ImageTextSnippetDataType15 -> {
                    // The payload's data, not item, is what gets shown. With several such payloads
                    // the last one applied stays, and a null holder skips the update.
                    viewHolder?.setData(payload)
                }
            }
        }
    }
}
