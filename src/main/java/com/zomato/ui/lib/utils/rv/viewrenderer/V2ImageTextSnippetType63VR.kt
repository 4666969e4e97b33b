/*
 * Supplies view holders for type-63 image-text snippet data, each wrapping a fresh
 * V2ImageTextSnippetType63View that receives the optional interaction object; nothing beyond
 * creation is overridden.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View

/**
 * config is stored as a public val and shared by every view this renderer creates; type goes to
 * the base class.
 */
class V2ImageTextSnippetType63VR(
    val config: V2ImageTextSnippetType63View.V2ImageTextSnippetType63Interaction? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetType63Data>(V2ImageTextSnippetType63Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = V2ImageTextSnippetType63View(context, interaction = config)
        return BaseTypedViewRenderer(view, view)
    }

}
