/*
 * Attaches a grid UniversalAdapter to one page's recycler view and answers the row renderer's
 * questions. The tab id comes from dataHolder, while the selected item id and the colours come
 * from callback. If dataHolder is unset, getTabId returns an empty string.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.orEmptyString
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Sets up one plan widget page: the page's recycler view shows the tab's items in [spanCount]
 * cells and reports picks to [callback] with the tab id of [dataHolder].
 */
class HelperCellRendererAdapter(view: View, private val callback: StatusCallback?, spanCount: Int) :
    PlanWidgetType2ViewHolder.ItemActionListener {

    val adapter = UniversalAdapter(listOf(ZPlanWidgetSnippetType2ItemRenderer(this)))

    var dataHolder: PlanWidgetSnippetType2TabData? = null

    init {
        // If the view has no recycler_view, the adapter is still created but is never attached.
        view.findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
            layoutManager = GridLayoutManager(view.context, spanCount)
            adapter = this@HelperCellRendererAdapter.adapter
        }
    }

    override fun getTabId(): String = dataHolder?.id.orEmptyString()

    override val colorConfiguration: PlanWidgetSnippetType2ColorConfigurationData?
        get() = callback?.getColorConfiguration()

    override fun getSelectedItemId(): String? = callback?.getSelectedItemIdForTab(getTabId())

    /**
     * Reports the pick to callback first, then passes a payload holding its id to each position.
     * For example, picking p2 among p1, p2 and p3 sends three updates, and only the p2 row
     * matches. A null id is sent as the empty string.
     */
    override fun onItemSelected(itemData: PlanWidgetSnippetType2ItemData) {
        callback?.onItemSelected(itemData, dataHolder?.id)
        val payload = PlanWidgetType2BrandReferralPayLoad(itemData.id.orEmptyString())
        for (i in 0 until adapter.items.size) {
            adapter.updateItemAt(i, payload)
        }
    }

    interface StatusCallback {
        fun getSelectedItemIdForTab(tabId: String): String
        fun onItemSelected(data: PlanWidgetSnippetType2ItemData, tabId: String?)
        fun getColorConfiguration(): PlanWidgetSnippetType2ColorConfigurationData?
    }
}
