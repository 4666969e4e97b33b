package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Renderer for the category cards of the listing's side rail; taps go to the given listener.
 */
class ImageTextSnippetTypeCategoryCardRenderer(
    val listener: ImageTextSnippetTypeCategoryCard.CardClickListener? = null
) : BaseRenderer<ImageTextSnippetDataTypeCategoryCard>(ImageTextSnippetDataTypeCategoryCard::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippet = ImageTextSnippetTypeCategoryCard(parent.context, listener = listener)
        return BaseTypedViewRenderer(snippet, snippet)
    }
}
