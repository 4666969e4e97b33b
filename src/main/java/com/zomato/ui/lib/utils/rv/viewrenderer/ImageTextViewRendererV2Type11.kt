/*
 * Supplies holders for V2ImageTextSnippetDataType11 items, each wrapping a new
 * ZV2ImageTextSnippetType11 built from the parent's context alone.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type11.V2ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type11.ZV2ImageTextSnippetType11

class ImageTextViewRendererV2Type11(
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType11>(
    V2ImageTextSnippetDataType11::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context

        // No interaction listener is passed and no screen-width sizing is applied here, unlike the
        // sibling renderers.
        val snippet = ZV2ImageTextSnippetType11(context)
        return BaseTypedViewHolder<V2ImageTextSnippetDataType11>(snippet, snippet)
    }
}
