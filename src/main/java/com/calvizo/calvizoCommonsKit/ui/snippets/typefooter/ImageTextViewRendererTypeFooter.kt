/*
 * Renderer that builds ImageTextFooterView rows for ImageTextSnippetDataTypeFooter items, giving
 * one click listener to every view it creates.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typefooter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.itemWidth

class ImageTextViewRendererTypeFooter(
    val listener: ImageTextFooterView.OnFooterClickListener? = null,
    viewType: Int = 1
) :
    BaseViewRenderer<ImageTextSnippetDataTypeFooter>(ImageTextSnippetDataTypeFooter::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Only the context and the listener are passed, so attrs and defStyle keep their defaults.
        val icv = ImageTextFooterView(parent.context, onFooterTagClickListener = listener)
        icv.itemWidth(1.0f, getViewWidth())
        // icv serves as both the row view and its DataHolder.
        return BaseTypedViewRenderer(icv, icv)
    }
}
