package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders InteractionSnippetData rows (home list); a tap hands the row's click action to the interaction.
 * Worked out: callers pass the page's interaction (a snippet interaction provider or a fragment).
 * Guess: its data type (InteractionSnippetData, written beside it) and the plain title/subtitle row.
 */
class InteractionSnippetVR(private val interaction: Any? = null) :
    ViewRenderer<InteractionSnippetData, PlainTextSnippetHolder>(InteractionSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: InteractionSnippetData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.title, item.subtitle, item.clickAction, interaction)
    }
}
