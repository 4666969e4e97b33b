/*
 * Ties TextButtonSnippetType5Data to its view: the base renderer is given the data class, and
 * createViewHolder wraps a new TextButtonSnippetType5View in a BaseTypedViewRenderer holder.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type5

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5View.TextButtonSnippetType5Interaction

class TextButtonSnippetType5VR(val interaction: TextButtonSnippetType5Interaction? = null) :
    BaseViewRenderer<TextButtonSnippetType5Data>(TextButtonSnippetType5Data::class.java) {

    /**
     * Each holder gets a fresh view built from the parent's context and the shared interaction,
     * which may be null.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<TextButtonSnippetType5Data>(TextButtonSnippetType5View(parent.context, interaction = interaction))
    }

}
