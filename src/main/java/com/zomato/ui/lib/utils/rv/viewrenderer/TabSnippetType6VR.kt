/*
 * Renders TabSnippetType6Data items as a full-width BaseTabSnippetView. The listener and ViewPager
 * are wired into each new view. On a RebindPayload, the view rebinds its inner ZTabSnippetType6 in
 * place instead of being rebuilt.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6

/**
 * Items are matched on TabSnippetType6Data, but holders are typed to the wider BaseTabSnippet.
 */
class TabSnippetType6VR(
        val listener: TabSnippetListener? = null,
        val viewPager: ViewPager? = null
) : TypedViewRenderer<BaseTabSnippet>(TabSnippetType6Data::class.java) {

    /**
     * All holders share the listener and ViewPager given to this renderer, and either may be null.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<BaseTabSnippet> {
        val tabSnippet = BaseTabSnippetView(parent.context)
        tabSnippet.apply {
            setListener(listener)
            setupWithViewPager(viewPager)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseTypedViewRenderer(tabSnippet, tabSnippet)
    }

    /**
     * The base rebind runs first. Then each payload is checked; only RebindPayload has an effect,
     * and all other payloads are ignored.
     */
    override fun rebindView(item: BaseTabSnippet, holder: BaseTypedViewRenderer<BaseTabSnippet>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is BaseTabSnippetView.RebindPayload -> {
                    (((holder?.itemView as? BaseTabSnippetView)?.getChildAt(0) as? ZTabSnippetType6)
                            ?.apply {
                                // The cast yields null when the item is not TabSnippetType6Data.
                                this.bindData(item as? TabSnippetType6Data)
                            })
                }
                else -> {}
            }
        }
    }
}
