package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetItemDataType5

/**
 * Tab strip bound to a [BaseTabSnippet]: one tab per item, the item marked selected is selected,
 * and tab picks go to the [TabSnippetListener]. The typed tab snippets refine how a tab is built
 * and how its selected state looks.
 */
open class BaseTabSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    interaction: TabSnippetListener? = null,
    tabConfig: TabConfig? = null
) : AbstractTabSnippetLayout(context, attrs, defStyleAttr, interaction, tabConfig),
    DataHolder<BaseTabSnippet> {

    /** Payload for a partial rebind of the tab strip with its new data. */
    object RebindPayload

    enum class Payload {
        UPDATE
    }

    /** When set, the listener given through setListener is attached only after the next setData. */
    private var listenerAfterSetData = false
    private var pendingListener: TabSnippetListener? = null

    val snippetData: BaseTabSnippet?
        get() = currentData

    val currentlySelectedTabPosition: Int
        get() = selectedTabPosition

    fun setSetListenerAfterSetData(value: Boolean) {
        listenerAfterSetData = value
    }

    fun setListener(listener: TabSnippetListener?) {
        if (listenerAfterSetData && currentData == null) {
            pendingListener = listener
        } else {
            interaction = listener
        }
    }

    override fun setData(data: BaseTabSnippet?) {
        setupTabs(data)
        pendingListener?.let {
            interaction = it
            pendingListener = null
        }
        updateScroll(data?.scrollX)
    }

    /** Restores a saved horizontal scroll position of the strip. */
    fun updateScroll(scrollX: Int?) {
        scrollX ?: return
        post { scrollTo(scrollX, 0) }
    }

    fun selectTab(position: Int) {
        getTabAt(position)?.select()
    }

    override fun initialize() {
        configTabLayout()
        setupTabLayout()
    }

    open fun configTabLayout() {}

    open fun setupTabLayout() {}

    override fun bindTabItem(index: Int, item: BaseTabSnippetItem, tabConfig: TabConfig?) {
        notifyThroughSetData(index, item, tabConfig)
    }

    open fun notifyThroughSetData(index: Int, item: BaseTabSnippetItem?, tabConfig: TabConfig?) {
        addTabItem(index, item, tabConfig)
    }

    /** Adds a plain text tab titled from the item. */
    open fun addTabItem(position: Int, item: BaseTabSnippetItem?, config: TabConfig?) {
        addTab(newTab().setText((item as? TabSnippetItemDataType5)?.titleData?.text), false)
    }

    override fun setTabSelectedState(tab: TabLayout.Tab?, isSelected: Boolean) {
        notifyThroughUpdateSelectionSwipe(tab, isSelected)
    }

    open fun notifyThroughUpdateSelectionSwipe(tab: TabLayout.Tab?, isSelected: Boolean) {}
}
