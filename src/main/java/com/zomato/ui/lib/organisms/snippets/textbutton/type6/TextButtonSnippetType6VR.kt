/*
 * A recycler view renderer for TextButtonSnippetType6Data items, built for that class. Each new
 * holder gets a new TextButtonSnippetType6View made from the parent's context and this renderer's
 * shared interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class TextButtonSnippetType6VR(
    val interaction: TextButtonSnippetType6Interaction? = null
) : BaseViewRenderer<TextButtonSnippetType6Data>(TextButtonSnippetType6Data::class.java) {

    /**
     * The same view instance fills both TypedViewHolder arguments.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TextButtonSnippetType6View(parent.context, interaction = interaction).let { TypedViewHolder(it, it) }
    }
}
