/*
 * Creates holders for TextButtonSnippetDataType3 items by building a TextButtonSnippetView in code
 * with the shared interaction. The view is wrapped in a BaseTypedViewRenderer, and the same view
 * is passed as both of its arguments.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class TextButtonViewRendererType3(
    private val interaction: TextButtonSnippetView.TextButtonType3Interaction? = null,
) : TypedViewRenderer<TextButtonSnippetDataType3>(
    TextButtonSnippetDataType3::class.java,
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TextButtonSnippetView(parent.context, interaction = interaction).apply {
            // The view is created in code rather than inflated against the parent, so it has no
            // layout params of its own. These params make it span the list's width and wrap its
            // height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }.let { view ->
            BaseTypedViewRenderer(view, view)
        }
}
