/*
 * Renders ImageTextSnippetDataTypeSuggestedKeywords rows by creating a TypeSuggestedKeywordsView
 * for each view holder and giving it the listener passed to this renderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TypeSuggestedKeywordsRenderer (val clickListener : TypeSuggestedKeywordsView.ItemClickListener?, layoutID: Int = 1) : BaseViewRenderer<ImageTextSnippetDataTypeSuggestedKeywords>(ImageTextSnippetDataTypeSuggestedKeywords::class.java, layoutID) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =  TypeSuggestedKeywordsView(parent.context, itemClickListener = clickListener)
        // The view goes in twice because it is both the item View and the DataHolder for this item
        // type.
        return BaseTypedViewRenderer(view, view)
    }
}
