/*
 * Supplies full-width BaseTabSnippetView holders for TabSnippetType3Data, with the renderer's
 * listener and ViewPager wired into each new view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data

class TabSnippetViewRendererType3(
        val listener: TabSnippetListener? = null,
        val viewPager: ViewPager? = null
) : TypedViewRenderer<TabSnippetType3Data>(TabSnippetType3Data::class.java) {

    /**
     * Both the listener and the ViewPager may be null. The view is sized to match the parent's
     * width and wrap its content's height.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TabSnippetType3Data> {
        val tabSnippet = BaseTabSnippetView(parent.context)
        tabSnippet.apply {
            setListener(listener)
            setupWithViewPager(viewPager)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(tabSnippet, tabSnippet)
    }
}
