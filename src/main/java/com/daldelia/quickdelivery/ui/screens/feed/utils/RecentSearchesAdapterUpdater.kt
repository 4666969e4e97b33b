/*
 * Rewrites a UniversalAdapter's current rows when an instance is attached. HistoryReplacer puts a
 * replacement row in place of the search-pills history row, or after the products history row.
 * Remove drops the search-pills history row. Both scan adapter.items once by index and handle two
 * shapes: a tabs header snippet, whose tab lists are copied, edited and set back as a new snippet
 * at the same index, and top-level history rows. During the scan, rows change only through
 * setItemAt; other top-level changes are posted to the main looper.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import android.os.Handler
import android.os.Looper

import com.application.zomato.tabbed.home.DeferredAdapterAction
import com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs.TabSnippetData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

class RecentSearchesAdapterUpdater {
    class HistoryReplacer(val replacement: UniversalRvData) : AdapterAttachable {
        override fun attachAdapter(adapter: UniversalAdapter) {
            val list = adapter.items
            list.forEachIndexed { i, item ->
                when {
                    item is TabSnippetData && item.identificationData?.id == "B221_TABS_HEADER_ID" -> {
                        val newList = item.tabsData.map {
                            val itemsList = mutableListOf<UniversalRvData>().apply {
                                // itemList is copied before searching, so an index found in the
                                // original list points at the same row in the copy; a null
                                // itemList gives the tab an empty list.
                                it.itemList?.let {
                                    addAll(it)
                                    // The last pills row is used. set returns the old row, so the
                                    // products fallback runs only when no pills row exists: for
                                    // example, [A, products, B] becomes [A, products, replacement,
                                    // B]. With neither row, the tab is unchanged.
                                    it.indexOfLast {
                                        it is HorizontalRvData && it.id == "B221_HORIZONTAL_SEARCH_PILLS_HISTORY"
                                    }.takeIf { it != -1 }?.let {
                                        set(it, replacement)
                                    } ?: it.indexOfLast {
                                        it is HorizontalRvData && it.id == "B221_HORIZONTAL_PRODUCTS_HISTORY"
                                    }.takeIf { it != -1 }?.let { add(it + 1, replacement) }
                                }
                            }
                            TabSnippetData.TabRendererData(it.title, itemsList)
                        }
                        // Selected position and identification data are carried over, so only the
                        // tab contents change.
                        adapter.setItemAt(i, TabSnippetData(item.selectedPosition, newList, item.identificationData))
                    }
                    item is HorizontalRvData && item.id == "B221_HORIZONTAL_SEARCH_PILLS_HISTORY" -> {
                        adapter.setItemAt(i, replacement)
                    }
                    item is HorizontalRvData && item.id == "B221_HORIZONTAL_PRODUCTS_HISTORY" -> {
                        // Defer adding the replacement, only when the next item is not the search pills history.
                        val nextItem = adapter.getItemOrNull(i + 1)
                        if (nextItem !is HorizontalRvData || nextItem.id != "B221_HORIZONTAL_SEARCH_PILLS_HISTORY") {
                            // Posting keeps this action from running during the scan when
                            // attachAdapter is called on the main thread; i and 2 are passed as
                            // they are.
                            Handler(Looper.getMainLooper()).post(DeferredAdapterAction(adapter, this, i, 2))
                        }
                    }
                }
            }
        }
    }

    class Remove : AdapterAttachable {
        override fun attachAdapter(adapter: UniversalAdapter) {
            val list = adapter.items
            list.forEachIndexed { i, item ->
                when {
                    item is TabSnippetData && item.identificationData?.id == "B221_TABS_HEADER_ID" -> {
                        val newList = item.tabsData.map {
                            val itemsList = mutableListOf<UniversalRvData>().apply {
                                it.itemList?.let {
                                    addAll(it)
                                    it.indexOfLast {
                                        it is HorizontalRvData && it.id == "B221_HORIZONTAL_SEARCH_PILLS_HISTORY"
                                    }.takeIf { it != -1 }?.let { removeAt(it) }
                                }
                            }
                            TabSnippetData.TabRendererData(it.title, itemsList)
                        }
                        adapter.setItemAt(i, TabSnippetData(item.selectedPosition, newList, item.identificationData))
                    }
                    item is HorizontalRvData && item.id == "B221_HORIZONTAL_SEARCH_PILLS_HISTORY" -> {
                        // Nothing is removed during the scan; FeedTaskRunnable is posted with this
                        // row's index and 0.
                        Handler(Looper.getMainLooper()).post(FeedTaskRunnable(adapter, i, 0))
                    }
                }
            }
        }
    }
}
