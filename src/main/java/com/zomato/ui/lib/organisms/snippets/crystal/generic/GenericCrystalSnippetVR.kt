package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.PlainTextSnippetHolder

/**
 * Renders GenericCrystalSnippetData rows (home and crystal lists); a tap hands the row's click action to the interaction.
 * Worked out: callers pass the page's interaction (a snippet interaction provider or a fragment).
 * Guess: its data type (GenericCrystalSnippetData, written beside it) and the plain title/subtitle row.
 */
class GenericCrystalSnippetVR(private val interaction: Any? = null) :
    ViewRenderer<GenericCrystalSnippetData, PlainTextSnippetHolder>(GenericCrystalSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: GenericCrystalSnippetData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.title, item.subtitle, item.clickAction, interaction)
    }
}
