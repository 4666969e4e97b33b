/*
 * Shows one scrollable tab per transaction category and reports each later tab selection with the
 * category's empty state, or the payload's when the category has none. setData rebuilds the tabs
 * and only then stores the payload that onTabSelected reads.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * One tab per transaction category; selecting a tab reports the category and the empty state to
 * show when it has no rows (the category's own, else the payload's).
 */
class TransactionTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val interaction: TransactionTabsInteraction? = null
) : TabLayout(context, attrs, defStyleAttr), DataHolder<TransactionTabsData>, TabLayout.OnTabSelectedListener {

    private var currentData: TransactionTabsData? = null

    interface TransactionTabsInteraction {
        fun onTransactionTabSelected(tabData: TransactionCategoryData, emptyStateData: TabsEmptyStateData?)
    }

    init {
        tabMode = TabLayout.MODE_SCROLLABLE
        addOnTabSelectedListener(this)
    }

    override fun setData(data: TransactionTabsData?) {
        // Cleared first, so the removal and selection below reach onTabSelected with no payload
        // and are not reported.
        currentData = null
        removeAllTabs()
        val categories = data?.transactionCategoriesData.orEmpty()
        categories.forEach { addTab(newTab().setText(it.titleData?.text), false) }
        // indexOfFirst gives -1 when nothing is flagged, so tab 0 is used; flags [false, true]
        // select tab 1.
        val selectedIndex = categories.indexOfFirst { it.isSelected == true }.coerceAtLeast(0)
        getTabAt(selectedIndex)?.select()
        currentData = data
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val categories = currentData?.transactionCategoriesData ?: return
        val category = categories.getOrNull(tab?.position ?: return) ?: return
        // Leaves only the chosen category flagged, so a later setData with this payload reselects
        // the same tab.
        categories.forEach { it.isSelected = it == category }
        interaction?.onTransactionTabSelected(category, category.tabsEmptyStateData ?: currentData?.tabsEmptyStateData)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
