/*
 * Creates holders for SectionHeaderType4Data items. Each SectionHeaderType4View is built with the
 * interaction listener and sized to full width with wrapped height, then wrapped in
 * BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4Interaction
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType4View
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType4Data

/**
 * The class name says snippet header, but the data and view types it handles are the section
 * header type 4 ones. interaction is a val shared by all holders.
 */
class ZSnippetHeaderType4ViewRenderer(
    viewType: Int = 1,
    val interaction: SectionHeaderType4Interaction? = null
) : BaseIndexedViewRenderer<SectionHeaderType4Data>(SectionHeaderType4Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SectionHeaderType4View(parent.context, interaction = interaction)
        // Width matches the parent and height wraps content, the same sizing used by the type 2
        // and type 3 header renderers.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
