/*
 * Supplies view holders for ViewPagerSnippetType3Data rows. BaseRebindableVR is keyed on that
 * class, and createViewHolder wraps a full-width, content-height ZViewPagerSnippetType3 in a
 * BaseTypedViewRenderer, passing the same view as both arguments.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class ViewPagerSnippetType3Renderer(
    private val interaction: ZViewPagerSnippetType3.ViewPagerSnippetType3Interaction
) : BaseRebindableVR<ViewPagerSnippetType3Data>(ViewPagerSnippetType3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZViewPagerSnippetType3(parent.context).apply {
            // The interaction is set before the view is returned, so any adapter it creates
            // afterwards is given it.
            setInteraction(this@ViewPagerSnippetType3Renderer.interaction)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }
}
