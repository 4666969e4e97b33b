/*
 * Renders V3ImageTextSnippetType34Data items by wrapping a new ZV3ImageTextSnippetType34 view,
 * wired to the given listener, in a typed holder. Unlike the neighbouring renderers, it sets no
 * per-screen width and leaves the view type to the base constructor.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseItemViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.ZV3ImageTextSnippetType34

class V3ImageTextSnippetType34ViewRenderer(val interaction: V3ImageTextSnippetType34Listener) : BaseItemViewRenderer<V3ImageTextSnippetType34Data>(V3ImageTextSnippetType34Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v3ImageTextSnippetType34 = ZV3ImageTextSnippetType34(parent.context, listener = interaction)
        return BaseTypedViewRenderer(v3ImageTextSnippetType34, v3ImageTextSnippetType34)
    }
}
