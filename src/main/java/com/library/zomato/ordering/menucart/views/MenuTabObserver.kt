/*
 * Observes LiveData for a MenuTabFragment and, depending on the mode fixed at construction,
 * recolours the page, swaps the rows after the filter bar for loading shimmers, or refreshes the
 * quick-nav strip in the adapter.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.rv.viewholders.V2QuickNavSectionVH
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuTabObserver(
    private val fragment: MenuTabFragment,
    private val mode: Int,
) : Observer<Any?> {

    /**
     * mode picks what value holds: 0 is a MenuColorConfig, 1 ignores it, and any other mode expects
     * a BaseQuickNavStripData or null.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                with(fragment) {
                    context?.let {
                        // The cast throws if a mode 0 value is not a MenuColorConfig; a colour
                        // that cannot be resolved leaves both backgrounds unchanged.
                        val color = ViewUtils.resolveColor(it, (value as MenuColorConfig).pageBgColor)?.toInt()
                        if (color != null) {
                            rootLayout?.setBackgroundColor(color)
                            recyclerView.setBackgroundColor(color)
                        }
                    }
                }
            }
            1 -> {
                with(fragment) {
                    val data = viewModel?.itemsLiveData?.value
                    // Rows after the first filter-search or pill row are replaced one for one by
                    // shimmers, so the list keeps its length.
                    val filterPosition = data?.indexOfFirst { it is MenuFilterSearchData || it is HorizontalPillRvData }
                    val shimmer = viewModel?.getMenuRepository()?.initModel?.getHeaderVersion().let {
                        if (it == "v2") RefreshMenuShimmerData() else RefreshMenuShimmerData()
                    }
                    if (data != null && filterPosition != null) {
                        // Example: 10 rows with the filter at index 3 gives count 6, clearing
                        // indices 4 to 9 and inserting six shimmers there; with no filter row the
                        // index is -1 and every row becomes a shimmer.
                        val count =  data.size - filterPosition - 1
                        // The LiveData's own list is edited in place before the adapter receives
                        // it.
                        data.subList(filterPosition + 1, data.size).clear()
                        repeat(count) {
                            data.add(filterPosition + it + 1, shimmer)
                        }
                        adapter?.replaceItems(data)
                    }
                }
            }
            else -> {
                with(fragment) {
                    // Null values are ignored, as are updates when the adapter is unset or holds
                    // no strip row.
                    val newStripData = value as BaseQuickNavStripData?
                    if (newStripData != null) {
                        val index = adapter?.items?.indexOfFirst { it is BaseQuickNavStripData }
                        index?.let {
                            if (index != -1) {
                                if (newStripData is V2QuickNavStripData) {
                                    // For the V2 strip the existing item keeps its identity and
                                    // only its texts, enabled flag and order items are copied,
                                    // then a StripWrapper payload lets the view holder rebind
                                    // partially instead of replacing the row.
                                    val oldItem = adapter?.getItemOrNull(index) as? UniversalRvData
                                    // Setting new title, subtitle and subtitle2 to V2QuickNavStripData to update the header title and subtitles
                                    if (oldItem is V2QuickNavStripData) {
                                        oldItem.title = newStripData.title
                                        oldItem.subtitle = newStripData.subtitle
                                        oldItem.subtitle2 = newStripData.subtitle2
                                        oldItem.isEnabled = newStripData.isEnabled
                                        oldItem.orderItems = newStripData.orderItems
                                    }
                                    adapter?.notifyItemChanged(index, V2QuickNavSectionVH.StripWrapper(newStripData))
                                } else {
                                    // Any other strip type replaces the row outright.
                                    adapter?.setItemAt(index, newStripData)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
