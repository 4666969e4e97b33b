/*
 * Lets a RecyclerView show ViewPagerSnippetType4Data rows by building a type 4 container for each
 * view holder. It also hands that container the listener the renderer was given.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renderer Class for [ViewPagerSnippetType4Data]
 * */
class ViewPagerSnippetType4Renderer(
private val interaction: ViewPagerSnippetType4Container.Interaction
) : BaseViewRenderer<ViewPagerSnippetType4Data>(ViewPagerSnippetType4Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippet = ViewPagerSnippetType4Container(parent.context)
        // The listener is attached before the holder is returned, so the container can report
        // ready items as soon as it gets data.
        snippet.setInteraction(interaction)
        // Fills the row's width; the height follows the pager's content.
        snippet.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same container is passed both as the holder's view and as its second argument.
        return BaseTypedViewRenderer(snippet, snippet)
    }
}
