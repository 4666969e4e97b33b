/*
 * Renderer for TabSnippetData rows: each holder is a BaseTypedViewRenderer wrapping a new
 * TabSnippetView that is given this renderer's listener; viewType defaults to 1.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TabSnippetVR(private val listener: TabSnippetView.TabSelectionListener?, viewType: Int = 1) :
    BaseViewRenderer<TabSnippetData>(TabSnippetData::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // One listener is shared by every tab view this renderer creates.
        val itemView = TabSnippetView(parent.context, listener = listener)
        return BaseTypedViewRenderer<TabSnippetData>(itemView, itemView)
    }

}
