/*
 * Turns ViewPagerSnippetType1Data items into view holders by building a fresh
 * ViewPagerSnippetType1View for each holder, handing it the optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZViewPagerSnippetType1Renderer(
    @JvmField val listener: ViewPagerSnippetType1View.ViewPagerSnippetType1Listener? = null
) : BaseViewRenderer<ViewPagerSnippetType1Data>(ViewPagerSnippetType1Data::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewPagerSnippetType1View(
            context = parent.context,
            interaction = listener
        )
        // The same view instance fills both constructor arguments of the typed holder.
        return BaseTypedViewRenderer(view, view)
    }
}
