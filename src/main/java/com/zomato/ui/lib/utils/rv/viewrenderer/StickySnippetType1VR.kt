/*
 * Supplies RecyclerView holders for StickySnippetType1Data items, each backed by a new
 * StickyHeaderView.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.StickyHeaderView

class StickySnippetType1VR(viewAction: ViewAction? = null): TypedViewRenderer<StickySnippetType1Data>(StickySnippetType1Data::class.java){
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<StickySnippetType1Data> {
        // The header is built with a null interaction, and the viewAction argument is not passed
        // on.
        return StickyHeaderView(parent.context, interaction = null).let { BaseTypedViewRenderer(it, it) }
    }
}
