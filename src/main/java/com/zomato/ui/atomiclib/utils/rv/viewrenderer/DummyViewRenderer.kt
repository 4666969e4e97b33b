/*
 * Renders DummyViewData as a bare View created from the parent's context, so items of that type
 * take up a list slot with no content, and binding does nothing beyond the base renderer's
 * bindView.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class DummyViewRenderer : ViewRenderer<DummyViewData, DummyViewRenderer.DummyViewHolder>
    (DummyViewData::class.java) {

    override fun bindView(item: DummyViewData, holder: DummyViewHolder?) {
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup) =
        DummyViewHolder(View(parent.context))

    class DummyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)
}
