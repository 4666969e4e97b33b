/*
 * Creates holders for SectionHeaderType3 items by building a fresh SectionHeaderType3View from the
 * parent's context and wrapping it in BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3View

/**
 * viewType defaults to 1 and is forwarded with the data class to the indexed base renderer.
 */
class ZSectionHeaderType3ViewRenderer(
    viewType: Int = 1
) : BaseIndexedViewRenderer<SectionHeaderType3>(SectionHeaderType3::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: SectionHeaderType3View = SectionHeaderType3View(parent.context)
        // One instance fills both constructor arguments, so the header view is the holder's item
        // view and also its second role.
        return BaseTypedViewRenderer(view, view)
    }
}
