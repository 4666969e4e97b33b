package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders InteractionViewData rows (Zomato awards page, dining lists); a tap hands the row's click action to the interaction.
 * Worked out: callers pass the page's interaction (a snippet interaction provider or a fragment).
 * Guess: its data type (InteractionViewData, written beside it) and the plain title/subtitle row.
 */
class InteractionViewRenderer(private val interaction: Any? = null) :
    ViewRenderer<InteractionViewData, PlainTextSnippetHolder>(InteractionViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: InteractionViewData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.title, item.subtitle, item.clickAction, interaction)
    }
}
