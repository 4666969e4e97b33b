/*
 * Produces the row for V2ImageTextSnippetDataType82 items. createViewHolder builds a
 * ZV2ImageTextSnippetType82 carrying the optional listener and wraps it in BaseTypedViewRenderer,
 * using the same view as item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.ZV2ImageTextSnippetType82

class V2ImageTextSnippetType82VR(
    val interaction: ZV2ImageTextSnippetType82.V2ImageTextSnippetType82Listener? = null,
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType82>(V2ImageTextSnippetDataType82::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // No layout params are set here, so sizing is left to the view and its parent.
        val view = ZV2ImageTextSnippetType82(parent.context, listener = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
