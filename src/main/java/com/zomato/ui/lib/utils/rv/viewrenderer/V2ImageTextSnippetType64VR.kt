/*
 * Produces view holders for type-64 image-text snippet data by creating a
 * V2ImageTextSnippetType64View with the optional click listener and wrapping it in a typed holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64View

/**
 * Here the config is a V2ImageTextSnippetType64ClickListener, passed to the view under the
 * interaction name. A null config is passed on as null, and type is forwarded to the base class.
 */
class V2ImageTextSnippetType64VR(
    val config: V2ImageTextSnippetType64ClickListener? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetType64Data>(V2ImageTextSnippetType64Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = V2ImageTextSnippetType64View(context, interaction = config)
        return BaseTypedViewRenderer(view, view)
    }
}
