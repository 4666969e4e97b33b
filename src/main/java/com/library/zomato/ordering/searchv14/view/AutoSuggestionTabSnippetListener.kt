/*
 * Handles taps on auto-suggestion tab snippets. It sends tap tracking for the tapped item, moves
 * the host fragment's view pager to the tab with the same id, and clears autocomplete. It then
 * refreshes the search bar's right container from that tab's config, or notifies listeners. Search
 * tab data and prefetch config come from the current page's AutoSuggestionV14Fragment view model
 * first. The unselect, tooltip and scroll callbacks do nothing.
 */
package com.library.zomato.ordering.searchv14.view

import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.search.data.SearchBarRightContainerConfig
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import android.view.View

class AutoSuggestionTabSnippetListener(@JvmField val fragment: AutoSuggestionTabsFragment): TabSnippetListener {
    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
        var currentTabItem = item

        // Tracking fires only when the host has a view model, using the view model's copy of the
        // tab if one matches the tapped id, else the tapped item itself.
        fragment.viewModel?.let { viewModel ->
            viewModel.tabSnippetEvent.value?.items?.let { tabItems ->
                val currentTabItemResultData =
                        tabItems.find { it.id != null && it.id == item?.id }

                if (currentTabItemResultData != null) {
                    currentTabItem = currentTabItemResultData
                }
            }
            UIKitTrackingDispatcher.dispatchAllTrackingData(currentTabItem, "tap", null, null, null)
        }

        val index = fragment.viewModel?.tabSnippetEvent?.value?.items?.indexOfFirst {
            it.id.equals(item?.id, false)
        }
        // The default of 0 applies only when the view model or its tab list is missing.
        fragment.viewPager?.currentItem = index ?: 0
        fragment.clearAutoComplete()
        val identifier = item?.id
        val fragmentAtPosition = fragment.getCurrentFragment()
        val searchTabDataLiveData = (fragmentAtPosition as? AutoSuggestionV14Fragment)?.viewModel?.searchTabDataLD?.value
                ?: fragment.viewModel?.searchTabData?.value
        // Becomes null whenever the current page is not an AutoSuggestionV14Fragment.
        fragment.prefetchConfig = (fragmentAtPosition as? AutoSuggestionV14Fragment)?.viewModel?.preFetchConfigLiveData?.value

        searchTabDataLiveData?.let {
            it.searchBarTabConfig?.find { it.identifier == identifier }?.data?.let{ data ->
                if (data is SearchBarRightContainerConfig?) {
                    if (data?.shouldUseDynamicData == true) {
                        fragment.updateRightContainer(it.searchBarData)
                    } else {
                        fragment.notifyListeners()
                    }
                }
                // A matching tab config with data settles the right container by itself
                return 
            }
        }

        // Reached when there is no tab data, no config with this identifier, or the matching
        // config has null data.
        fragment.notifyListeners()
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {

    }

    override fun showTooltip(tooltipData: TooltipActionData, index: Int, view: View?) {

    }

    override fun onTabLayoutScrolled(index: Int) {

    }
}
