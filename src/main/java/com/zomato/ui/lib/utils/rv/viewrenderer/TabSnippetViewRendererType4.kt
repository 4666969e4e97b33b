/*
 * Supplies full-width BaseTabSnippetView holders for TabSnippetDataType4, with the renderer's
 * listener and ViewPager wired into each new view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4

class TabSnippetViewRendererType4(
        val listener: TabSnippetListener? = null,
        val viewPager: ViewPager? = null
) : TypedViewRenderer<TabSnippetDataType4>(TabSnippetDataType4::class.java) {

    /**
     * Both the listener and the ViewPager may be null. The view is sized to match the parent's
     * width and wrap its content's height.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TabSnippetDataType4> {
        val tabSnippet = BaseTabSnippetView(parent.context)
        tabSnippet.apply {
            setListener(listener)
            setupWithViewPager(viewPager)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(tabSnippet, tabSnippet)
    }
}
