/*
 * Creates holders for SectionHeaderType5Data items by wrapping a new SectionHeaderType5View in
 * BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType5View
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType5Data

/**
 * viewType defaults to 2 here, while the other header renderers shown default to 1.
 */
class ZSectionHeaderType5VR(viewType: Int = 2) :
    BaseIndexedViewRenderer<SectionHeaderType5Data>(SectionHeaderType5Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // No layout params are set here, unlike the separator and snippet header renderers, which
        // fix width and height.
        val view = SectionHeaderType5View(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
