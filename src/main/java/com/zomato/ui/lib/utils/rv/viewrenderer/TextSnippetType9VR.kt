/*
 * Creates holders whose view is a ZTextSnippetType9 built with the renderer's interaction; binding
 * of items is left to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data

/**
 * Renders ZTextSnippetType9Data items (title, subtitles and a star rating bar); rating changes go
 * to [interaction].
 */
class TextSnippetType9VR(
    private val interaction: ZTextSnippetType9.ZTextSnippetType9Interaction? = null
) : BaseViewRenderer<ZTextSnippetType9Data>(ZTextSnippetType9Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // interaction may be null and is passed by name, so the view's other constructor
        // parameters keep their defaults.
        val view = ZTextSnippetType9(parent.context, interaction = interaction)
        return BaseTypedViewHolder<ZTextSnippetType9Data>(view, view)
    }
}
