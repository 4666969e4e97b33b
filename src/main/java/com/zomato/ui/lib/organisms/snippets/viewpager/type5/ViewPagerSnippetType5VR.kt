/*
 * Renders ViewPagerSnippetType5Data rows in a recycler. Each holder gets a new
 * ViewPagerSnippetType5View that fills the parent's width and wraps its content's height.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ViewPagerSnippetType5VR : BaseViewRenderer<ViewPagerSnippetType5Data>(ViewPagerSnippetType5Data::class.java) {
    override fun createViewHolder(parent: ViewGroup) =
        BaseTypedViewRenderer<ViewPagerSnippetType5Data>(ViewPagerSnippetType5View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
}
