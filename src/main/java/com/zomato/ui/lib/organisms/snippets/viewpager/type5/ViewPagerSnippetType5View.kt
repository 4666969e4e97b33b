/*
 * Type-5 pager snippet view. It plugs the type-5 item data, snippet data, item view and adapter
 * types into BaseViewPagerView and supplies the adapter.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

class ViewPagerSnippetType5View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewPagerView<ViewPagerSnippetType5ItemData, ViewPagerSnippetType5Data, ViewPagerSnippetType5ItemView, ViewPagerSnippetType5Adapter>(ctx, attrs, defStyleAttr) {

    /**
     * Builds a new adapter over the list it is given on each call.
     */
    override fun createAdapter(data: List<ViewPagerSnippetType5ItemData>): ViewPagerSnippetType5Adapter {
        return ViewPagerSnippetType5Adapter(data)
    }

    override fun onItemViewReady(view: View) {
        // No extra setup needed for this snippet type
    }
}
