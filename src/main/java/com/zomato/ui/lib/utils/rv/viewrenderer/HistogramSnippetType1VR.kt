/*
 * Renders HistogramSnippetType1Data rows with a full-width HistogramSnippetType1View whose height
 * follows its content. Construction defaults to a span count of 1. bindView passes the item to the
 * holder after the base binding has run.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1View

class HistogramSnippetType1VR : BaseViewRenderer<HistogramSnippetType1Data> {

    constructor(): this(1)
    constructor(spanCount: Int): super(HistogramSnippetType1Data::class.java, spanCount)

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<HistogramSnippetType1Data> {
        val histogramSnippetType1View = HistogramSnippetType1View(parent.context)
        // MATCH_PARENT width and WRAP_CONTENT height make the histogram fill the row horizontally
        // and size itself vertically to its content.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        histogramSnippetType1View.layoutParams = params
        return BaseTypedViewRenderer(itemView = histogramSnippetType1View, dataHolder = histogramSnippetType1View)
    }

    override fun bindView(item: HistogramSnippetType1Data, holder: BaseTypedViewRenderer<HistogramSnippetType1Data>?) {
        // The base binding runs first and setData then receives the item. When holder is null,
        // nothing is set.
        super.bindView(item, holder)
        holder?.setData(item)
    }
}
