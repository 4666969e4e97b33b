/*
 * Supplies RecyclerView view holders for items of class TextSnippetType20Data. Each holder wraps a
 * new TextSnippetType20 view that receives the optional interaction listener.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type20

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class TextSnippetType20VR(
    val listener: TextSnippetType20Interaction? = null
) : TypedViewRenderer<TextSnippetType20Data>(TextSnippetType20Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TextSnippetType20(parent.context, null, 0, interaction = listener).let {
            // The same view instance is passed as both constructor arguments of
            // BaseTypedViewRenderer.
            BaseTypedViewRenderer(it, it)
        }
}
