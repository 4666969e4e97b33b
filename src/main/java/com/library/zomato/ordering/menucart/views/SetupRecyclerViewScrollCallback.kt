/*
 * Runs against the menu RecyclerView. It first stops the MENU_RENDERED trace and logs it to
 * JumboPerfTrace. It then posts either a tab highlight or an auto-scroll target to the view
 * model's live data. It fires the AR tooltip event when the repository allows it. Finally, it
 * stores the first pill row's measured height in the fragment's scrollOffset.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.common.JumboPerfTrace
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer

internal class SetupRecyclerViewScrollCallback(private val fragment: MenuTabFragment) :
    (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        // The res_id attribute is blank when the view model, repository or id is null.
        TraceManager.stopTraceWithAttributes(
            "MENU_RENDERED", hashMapOf(
                "res_id" to
                        (fragment.viewModel?.getMenuRepository()?.resId?.toString()
                            ?: "")
            )
        )
        JumboPerfTrace.logPerfTrace(
            "MENU_RENDERED",
            JumboPerfTrace.PageName.MENU,
            JumboPerfTrace.BusinessType.O2,
            fragment.viewModel?.getMenuRepository()?.resId?.toString()
        )
        fragment.viewModel?.apply {
            // An empty section id counts as absent, so the menu's auto-scroll section is used
            // instead.
            val sectionId = getMenuRepository().initModel.sectionId?.takeIf { it.isNotEmpty() }
            if (sectionId != null) {
                highlightTabLiveData.postValue(Event2(sectionId))
            } else {
                getMenuRepository().menuInfo?.getAutoScrollToSection()?.let {
                    // The auto-scroll setting is cleared in the repository before its value is
                    // posted.
                    getMenuRepository().clearAutoScroll()
                    autoScrollLiveData.postValue(it)
                }
            }
        }

        // Show tooltip if needed
        fragment.viewModel?.takeIf {
            // Setting the value to null notifies the event's observers. If arTooltipEvent is not a
            // SingleLiveEvent, the cast fails and nothing is sent.
            it.getMenuRepository().shouldShowArTooltip()
        }?.apply {
            (arTooltipEvent as? SingleLiveEvent<Void>)?.value = null
        }

        // Measure the height of the first pill row once
        (fragment.adapter.takeIf { it is UniversalAdapter })?.items?.indexOfFirst {
            (it as? HorizontalListContainer)?.let { item ->
                it is HorizontalPillRvData &&
                        ListUtils2.getItemAt(0, item.horizontalListItems) is PillRenderer.PillData
            } ?: false
        }?.let { menuHeaderOffset ->
            if (menuHeaderOffset != -1) {
                // The offset is measured only while it is still 0, so later calls keep the first
                // height. If no item is both a HorizontalListContainer and HorizontalPillRvData
                // starting with pill data, the index is -1 and this is skipped.
                if (fragment.scrollOffset == 0) {
                    // The adapter index is used as a child index. getChildAt returns null if no
                    // child is at that position, and the offset then stays 0.
                    val itemHeight = it.getChildAt(menuHeaderOffset)?.height
                    fragment.scrollOffset = itemHeight ?: 0
                }
            }
        }
    }
}
