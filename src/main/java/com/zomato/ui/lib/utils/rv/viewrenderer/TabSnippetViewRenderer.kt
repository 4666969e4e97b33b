/*
 * Renders TabSnippetType5Data items as a full-width BaseTabSnippetView. The listener, the
 * ViewPager and a listener-timing flag are set on each new view. A BaseTabSnippetScrollPayload
 * changes only the view's scroll position on rebind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetScrollPayload
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

/**
 * listenerAfterSetData defaults to false and is applied to every holder this renderer creates.
 */
class TabSnippetViewRenderer(
        val listener: TabSnippetListener? = null,
        val viewPager: ViewPager? = null,
        val listenerAfterSetData : Boolean = false
) : TypedViewRenderer<BaseTabSnippet>(TabSnippetType5Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<BaseTabSnippet> {
        val tabSnippet = BaseTabSnippetView(parent.context)
        tabSnippet.apply {
            // The flag is set before setListener, so it is already in place when the listener is
            // attached.
            setSetListenerAfterSetData(listenerAfterSetData)
            setListener(listener)
            setupWithViewPager(viewPager)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(tabSnippet, tabSnippet)
    }

    /**
     * Payloads are handled after the base rebind. Only scroll payloads act, passing their scrollX
     * to updateScroll; others are ignored.
     */
    override fun rebindView(item: BaseTabSnippet, holder: BaseTypedViewRenderer<BaseTabSnippet>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is BaseTabSnippetScrollPayload -> {
                    (holder?.itemView as? BaseTabSnippetView)?.updateScroll(scrollX = payload.scrollX)
                }
                else -> {}
            }
        }
    }
}
