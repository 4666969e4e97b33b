/*
 * Creates a holder for each new row around a TextSnippetType11View; the rating-info interaction is
 * handed to the view's constructor, so it is fixed for the view's life and shared by every item
 * recycled into it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data

/**
 * Renders ZTextSnippetType11Data items; a tap on the rating info goes to [interaction].
 */
class TextSnippetType11VR(
    private val interaction: TextSnippetType11View.RatingInfoInteraction? = null
) : BaseViewRenderer<ZTextSnippetType11Data>(ZTextSnippetType11Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Only the context and the interaction vary; the null and 0 are the same for every view.
        val view = TextSnippetType11View(parent.context, null, 0, interaction)
        return BaseTypedViewHolder<ZTextSnippetType11Data>(view, view)
    }
}
