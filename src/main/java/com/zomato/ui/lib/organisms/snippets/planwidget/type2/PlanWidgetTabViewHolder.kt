/*
 * Shows one plan-widget tab as a vertical list of item rows and sits between those rows and a
 * TabActionListener. Rows ask this holder for the tab id and colors, and it forwards those
 * requests upward using selectedTab, so the binder sets that field before rows ask. When a row is
 * selected, the outer listener is told first, and then every row gets a payload carrying the
 * chosen id.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class PlanWidgetTabViewHolder(itemView: View, private val listener: TabActionListener?, index: Int) :
    RecyclerView.ViewHolder(itemView), PlanWidgetType2ViewHolder.ItemActionListener {
    /**
     * One renderer, given this holder as its listener, so each row's clicks and lookups route back
     * here.
     */
    private val adapter = UniversalAdapter(
        listOf(
            ZPlanWidgetSnippetType2ItemRenderer(this)
        )
    )

    init {
        itemView.findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PlanWidgetTabViewHolder.adapter

            addItemDecoration(SpacingItemDecoration(itemView))
        }
    }

    var selectedTab: PlanWidgetSnippetType2TabData? = null

    override fun getTabId(): String {
        return StringUtils.orEmptyString(listener?.resolveTabId(StringUtils.orEmptyString(selectedTab?.id)))
    }

    override val colorConfiguration: PlanWidgetSnippetType2ColorConfigurationData?
        get() = listener?.colorConfiguration

    override fun onItemSelected(itemData: PlanWidgetSnippetType2ItemData) {
        listener?.onTabItemSelected(itemData, selectedTab?.id)

        val payload = PlanWidgetType2BrandReferralPayLoad(StringUtils.orEmptyString(itemData.id))
        // The payload is built once and sent to every position, including the chosen one, instead
        // of a full rebind.
        for (i in 0 until adapter.items.size) {
            adapter.updateItemAt(i, payload)
        }
    }

    interface TabActionListener {
        val colorConfiguration: PlanWidgetSnippetType2ColorConfigurationData?
        fun onTabItemSelected(itemData: PlanWidgetSnippetType2ItemData, tabId: String?)
        fun resolveTabId(tabId: String): String
    }

    class SpacingItemDecoration(private val itemView: View) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The spacing is resolved from the holder's context on each call, and top and bottom
            // keep whatever super set.
            val spacing = ViewUtils.dimenToPixels(R.dimen.plan_widget_spacing, itemView.context)
            outRect.left = spacing
            outRect.right = spacing
        }
    }
}
