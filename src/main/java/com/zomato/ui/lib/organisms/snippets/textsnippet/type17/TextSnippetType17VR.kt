/*
 * Creates RecyclerView view holders for TextSnippetType17Data rows. Each holder wraps a new
 * TextSnippetType17 view that is given the optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type17

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TextSnippetType17VR(val listener: TextSnippetType17Listener? = null) :
    BaseViewRenderer<TextSnippetType17Data>(
        TextSnippetType17Data::class.java
    ) {
    /**
     * Each call builds a fresh view, so holders share no view state.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val typeView = TextSnippetType17(context = context, interaction = listener)
        return BaseTypedViewRenderer<TextSnippetType17Data>(typeView, typeView)
    }
}
