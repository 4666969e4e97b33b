/*
 * Creates a ViewPagerSnippetType2View for each ViewPagerSnippetType2Data row and gives every view
 * the listener supplied to this renderer.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZViewPagerSnippetType2Renderer(
    val listener: ViewPagerSnippetType2View.ViewPagerSnippetType2Listener? = null,
) : BaseViewRenderer<ViewPagerSnippetType2Data>(
    type = ViewPagerSnippetType2Data::class.java,
    viewWidth = 1
) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ViewPagerSnippetType2Data> {
        // A fresh view is built for each holder, while the same listener instance, possibly null,
        // is shared by all of them.
        val view = ViewPagerSnippetType2View(
            context = parent.context,
            providedListener = listener
        )
        return BaseTypedViewRenderer(view, view)
    }
}
