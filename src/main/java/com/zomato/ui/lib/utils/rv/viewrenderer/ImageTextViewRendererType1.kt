package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextType1ClickListener

/**
 * Renders ImageTextSnippetDataType1 items with an ImageTextSnippetView, the plain sibling of
 * ImageTextViewRendererType8 (same (interaction, viewType) arguments; viewType is the width share,
 * e.g. 2 inside a horizontal list). Worked out from the name and its callers; ImageTextSnippetType1VR
 * renders the same data for pages that size items per data. [interaction] reaches the view when it
 * is an ImageTextType1ClickListener.
 */
class ImageTextViewRendererType1(
    private val interaction: Any? = null,
    viewType: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType1>(ImageTextSnippetDataType1::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextSnippetView(parent.context, interaction = interaction as? ImageTextType1ClickListener)
        return BaseTypedViewHolder<ImageTextSnippetDataType1>(view, view)
    }
}
