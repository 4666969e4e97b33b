/*
 * Supplies recycler rows for ZShareSnippetDataType1 items: createViewHolder builds a
 * ShareSnippetType1View carrying the optional share interaction and wraps it in a
 * BaseTypedViewRenderer holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewRenderer
import com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetType1View
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1

class ShareViewRendererType1(
    val listener: ShareSnippetType1View.ShareSnippetInteraction? = null
) : GenericViewRenderer<ZShareSnippetDataType1>(ZShareSnippetDataType1::class.java) {
    /**
     * Each holder gets its own new view, and that one view instance is passed as both constructor
     * arguments.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewType1 = ShareSnippetType1View(parent.context, interaction = listener)
        return BaseTypedViewRenderer(viewType1, viewType1)
    }
}
