/*
 * Supplies RecyclerView holders for ZTabularSnippetType1Data, each backed by a new
 * TabularSnippetType1 view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.ZTabularSnippetType1Data

class TabularSnippetType1VR : TypedViewRenderer<ZTabularSnippetType1Data>(ZTabularSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZTabularSnippetType1Data> {
        // Unlike the other renderers here, the view is passed to BaseTypedViewRenderer only once.
        return TabularSnippetType1(parent.context).let { BaseTypedViewRenderer(it) }
    }
}
