package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders SpanSnippetData rows (generic listing page) as a plain title/subtitle row; a tap hands
 * the row's click action to [interaction] (the page's interaction provider).
 * Worked out from the caller. Guess: its data type (written beside it) and the plain look.
 */
class SpanSnippetVR(private val interaction: Any? = null) :
    ViewRenderer<SpanSnippetData, PlainTextSnippetHolder>(SpanSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: SpanSnippetData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.title, item.subtitle, item.clickAction, interaction)
    }
}
