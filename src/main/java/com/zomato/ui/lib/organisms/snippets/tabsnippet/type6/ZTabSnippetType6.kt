/*
 * Tab strip for type 6 data built on BaseTabSnippetView. Both bind calls pass the data straight to
 * the base setData. The addTabItem override makes one text tab per item.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type6

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

/**
 * Tab strip of [TabSnippetType6Data]; each tab is titled from its item's title.
 */
class ZTabSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    interaction: TabSnippetListener? = null,
    tabConfig: TabConfig? = null
) : BaseTabSnippetView(context, attrs, defStyleAttr, interaction, tabConfig) {

    fun bindData(data: TabSnippetType6Data?) {
        setData(data)
    }

    /**
     * Rebuilds through the same path as a first bind; nothing is diffed here.
     */
    fun updateTabs(data: TabSnippetType6Data?) {
        bindData(data)
    }

    override fun addTabItem(position: Int, item: BaseTabSnippetItem?, config: TabConfig?) {
        // An item that is null or not of type 6 gives a null title, so its tab has no text.
        val title = (item as? TabSnippetItemDataType6)?.titleData?.text
        // The false flag adds the tab unselected, so choosing the selected tab is left to other
        // code.
        addTab(newTab().setText(title), false)
    }
}
