/*
 * Creates recycler rows for OOSTabSnippetData items, each an OOSTabLayoutView.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeOOSRecommendations.models.OOSTabSnippetData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class OOSTabViewRenderer(val listener: OOSTabLayoutView.OnTabSelectedListener?, itemCount: Int = 1) : TypedViewRenderer<OOSTabSnippetData>(OOSTabSnippetData::class.java, itemCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every created view gets the renderer's listener, so all rows report tab switches to the
        // same callback, which may be null.
        val view = OOSTabLayoutView(parent.context, listener = listener)
        return BaseTypedViewRenderer(view, view)
    }
}
