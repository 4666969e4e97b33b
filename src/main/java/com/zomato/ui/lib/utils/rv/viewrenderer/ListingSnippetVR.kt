package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13

/**
 * Renders ImageTextSnippetDataType13 items with a ZImageTextSnippetType13. Worked out: the generic
 * listing page diffs and spaces ImageTextSnippetDataType13 items but no renderer in its list drew
 * them, and no renderer drew that type at all. [interaction] reaches the view when it is a
 * ZImageTextSnippetType13.ImageTextSnippetClickListener.
 */
class ListingSnippetVR(
    private val interaction: Any? = null,
    viewType: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType13>(ImageTextSnippetDataType13::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZImageTextSnippetType13(parent.context)
        view.setInteraction(interaction as? ZImageTextSnippetType13.ImageTextSnippetClickListener)
        return BaseTypedViewHolder<ImageTextSnippetDataType13>(view, view)
    }
}
