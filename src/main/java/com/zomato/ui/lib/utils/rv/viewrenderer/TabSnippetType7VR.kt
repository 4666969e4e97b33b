/*
 * Renders TabSnippetType7Data as a full-width BaseTabSnippetView. It wires the shared listener and
 * ViewPager into the view and sets its tab mode and centred tab gravity.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data

class TabSnippetType7VR(
        val listener: TabSnippetListener? = null,
        val viewPager: ViewPager? = null
) : TypedViewRenderer<TabSnippetType7Data>(TabSnippetType7Data::class.java) {

    /**
     * Each holder gets the listener and ViewPager given to this renderer, and either may be null.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TabSnippetType7Data> {
        val tabSnippet = BaseTabSnippetView(parent.context)
        tabSnippet.apply {
            setListener(listener)
            setupWithViewPager(viewPager)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Tab mode and gravity are set after the listener, the ViewPager and the layout params
            // are applied.
            setTabMode(1)
            setTabGravity(Gravity.CENTER_HORIZONTAL)

        }
        return BaseTypedViewRenderer(tabSnippet, tabSnippet)
    }
}
