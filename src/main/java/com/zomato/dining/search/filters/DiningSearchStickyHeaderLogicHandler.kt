/*
 * Refreshes the pinned header views shown above a list from the adapter's current items. For each
 * sticky view, updateStickyViews finds the first adapter item of the matching data type that is
 * flagged to stick on top, resolves what to show through findStickyDataPair, and pushes it into
 * the view. A view that gets data is shown along with its container, and the callback stored in
 * animationFirstLaunchedMap under that data class is run; a view that gets none is hidden. A
 * type-5 tab snippet view then gets its scroll animation, and the container is hidden once nothing
 * in it is visible.
 */
package com.zomato.dining.search.filters

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible

import com.google.android.material.tabs.TabLayout
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.utils.PillRecyclerUtils
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.helper.AnimateOnLoadable
import com.zomato.ui.lib.organisms.snippets.helper.ShouldStickOnTopProvider
import com.zomato.ui.lib.organisms.snippets.helper.StickyViewDataProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6

class DiningSearchStickyHeaderLogicHandler {
    /**
     * Returns true only when sticky data of the layout's own type was found and applied, so the
     * caller can decide whether to show the view; layouts of any other type return false.
     */
    fun updateStickyTabLayout(adapter: UniversalAdapter, currentTabLayout: TabLayout): Boolean {
        val data = adapter.items
        when {
            currentTabLayout is ZTabSnippetType6 -> {
                // javaClass equality matches only this exact class, not subclasses, and takeIf
                // turns the -1 "not found" result into null.
                val index6 = data.indexOfFirst { it?.javaClass == TabSnippetType6Data::class.java && (it as? TabSnippetType6Data)?.isStickyTabData() == true }.takeIf { it != -1 }
                val stickyViewDataPair = data.findStickyDataPair(index6)
                val tabSnippetType6DataNew = stickyViewDataPair.second as? TabSnippetType6Data
                val fragmentButtonDataType6 = tabSnippetType6DataNew
                return if (fragmentButtonDataType6 != null) {
                    (currentTabLayout as? ZTabSnippetType6)?.updateTabs(fragmentButtonDataType6)
                    true
                } else {
                    false
                }
            }
            currentTabLayout is ZTabSnippetType5 -> {
                val index = data.indexOfFirst { it is TabSnippetType5Data }.takeIf { it != -1 }
                // The first TabSnippetType5Data found with "is" must exist and must not sit at
                // position 0; a tab that already heads the list is not copied into the sticky
                // header, so this returns false.
                if (index != null && index != 0) {
                    // This second search differs from the one above: it needs the exact class and
                    // the stick-on-scroll flag, so it may find a later item or none.
                    val index5 = data.indexOfFirst { it?.javaClass == TabSnippetType5Data::class.java && (it as? TabSnippetType5Data)?.isStickyTabData() == true }.takeIf { it != -1 }
                    val stickyViewDataPair = data.findStickyDataPair(index5)
                    val tabSnippetType5Data = stickyViewDataPair.second as? TabSnippetType5Data
                    return if (tabSnippetType5Data != null) {
                        (currentTabLayout as? ZTabSnippetType5)?.setUpScrollToBottomAnimation(tabSnippetType5Data)
                        true
                    } else {
                        false
                    }
                }
                return false
            }
            currentTabLayout is ZTabSnippetType4 -> {
                val stIndex: Int? = data.indexOfFirst { it?.javaClass == TabSnippetDataType4::class.java && (it as? TabSnippetDataType4)?.isStickyTabData() == true }.takeIf { it != -1 }
                val stickyViewDataPair = data.findStickyDataPair(stIndex)
                val tabSnippetDataType4 = stickyViewDataPair.second as? TabSnippetDataType4
                val fragmentButtonDataType6 = tabSnippetDataType4
                return if (fragmentButtonDataType6 != null) {
                    (currentTabLayout as? ZTabSnippetType4)?.updateTabs(fragmentButtonDataType6)
                    true
                } else {
                    false
                }
            }
            else -> {
                return false
            }
        }
    }

    fun updateStickyViews(
        stickyViewsContainer: LinearLayout?,
        adapter: UniversalAdapter,
        stickyViewList: List<View?>,
        animationFirstLaunchedMap: HashMap<Class<*>?, (() -> Unit)>?,
        showPills: Boolean,
        pillsHashMap: HashMap<*, *>?,
        snippetView: View?,
        scrollToX: Int?,
        removeAllItemDecorations: Boolean?,
    ) {
        // Each view is handled on its own; one view failing to find data hides only that view, not
        // the others.
        stickyViewList.forEach { view ->
            var hasLaidOut = when {
                view is ZTabSnippetType6 -> {
                    updateStickyTabLayout(adapter, view as TabLayout)
                }
                view is ZTabSnippetType5 -> {
                    updateStickyTabLayout(adapter, view as TabLayout)
                }
                view is ZTabSnippetType4 -> {
                    updateStickyTabLayout(adapter, view as TabLayout)
                }
                view is ZV2ImageTextSnippetType59 -> {
                    val data = adapter.items
                    // Same rule as isStickyTabData's ShouldStickOnTopProvider branch: the item
                    // must ask to stick and either be type-59 data itself or carry sticky snippet
                    // data.
                    val index2 = data.indexOfFirst { (it as? ShouldStickOnTopProvider)?.shouldStickOnTop == true && (it is V2ImageTextSnippetDataType59 || (it as? StickyViewDataProvider)?.getStickyViewData()?.snippetData != null) }.takeIf { it != -1 }
                    val stickyViewDataPair = data.findStickyDataPair(index2)

                    // The margin flag is set on the object returned by copy(), not on the item
                    // held by the adapter.
                    val poyFour = (stickyViewDataPair.second as? V2ImageTextSnippetDataType59)?.copy()?.apply { this.shouldShowMargin = true }

                    if (poyFour != null) {
                        (view as? ZV2ImageTextSnippetType59)?.setData(poyFour)
                        true
                    } else {
                        false
                    }
                }
                // Pills report their own laid-out result, which may be null; the "== true" check
                // below treats null as not laid out.
                view is HorizontalPillView -> {
                    PillRecyclerUtils.setStickyPillsData(adapter, view, showPills, pillsHashMap, scrollToX, removeAllItemDecorations)
                }
                else -> {
                    false
                }
            }

            // The key is the data class of the tab view's type; every other view looks up the
            // entry stored under the null key.
            val animationFirstLaunchedPair = when (view) {
                is ZTabSnippetType6 -> {
                    Pair(TabSnippetType6Data::class.java, animationFirstLaunchedMap?.get(TabSnippetType6Data::class.java))
                }
                is ZTabSnippetType5 -> {
                    Pair(TabSnippetType5Data::class.java, animationFirstLaunchedMap?.get(TabSnippetType5Data::class.java))
                }
                is ZTabSnippetType4 -> {
                    Pair(TabSnippetDataType4::class.java, animationFirstLaunchedMap?.get(TabSnippetDataType4::class.java))
                }
                else -> {
                    Pair(null, animationFirstLaunchedMap?.get(null))
                }
            }
            // The container is shown before the view so the view is never visible inside a hidden
            // parent; isVisible is checked first so it is only set when it changes.
            if (hasLaidOut == true) {
                if (stickyViewsContainer?.isVisible != true) {
                    stickyViewsContainer?.isVisible = true
                }
                if (view?.isVisible != true) {
                    view?.isVisible = true
                }
                // Runs on every refresh that lays data into this view, not just the first one.
                animationFirstLaunchedPair.second?.invoke()
            } else if (view != null) {
                view.isVisible = false
            }
        }
        // Only a type-5 tab snippet view gets this extra step, and it runs after all sticky views
        // have been refreshed.
        if (snippetView is ZTabSnippetType5) {
            var stickiestViewAdded = false
            // Example: pills at position 3 and the tab at 1 give 3 > 1, so the step runs. With
            // neither present both are -1 and it does not. With pills but no tab it runs, but
            // originalTabData then resolves to null and nothing is set.
            val index = adapter.items.indexOfFirst { it is HorizontalPillRvData }
            val tabDataInSnippet = adapter.items.find { it is TabSnippetType5Data } as? TabSnippetType5Data
            val tabIndex = adapter.items.indexOfFirst { it is TabSnippetType5Data }
            if (index > tabIndex) {
                stickiestViewAdded = true
            }
            // Covers lists with no pill row at all, where the tab's own config asks it to stick on
            // scroll.
            val noPillsButStickToTop = index == -1 && tabDataInSnippet?.tabConfig?.shouldStickToTopOnScroll == true
            if (stickiestViewAdded || noPillsButStickToTop) {
                val originalTabData = adapter.items.findStickyDataPair(
                    adapter.items.indexOfFirst { it?.javaClass == TabSnippetType5Data::class.java && (it as? TabSnippetType5Data)?.isStickyTabData() == true }.takeIf { it != -1 }
                ).second as? TabSnippetType5Data
                originalTabData?.let {
                    (snippetView as? ZTabSnippetType5)?.setUpScrollToBottomAnimation(originalTabData)
                }
            }
        }
        // The container hides only if no sticky view is visible and snippetView is exactly GONE;
        // INVISIBLE or a null snippetView leaves it as it is.
        if (!stickyViewList.any { it?.isVisible == true } && snippetView?.visibility == View.GONE) {
            stickyViewsContainer?.isVisible = false
        }
    }

    /**
     * Whether the item should be pinned as a sticky header: tab snippets by their tab config,
     * other items by their stick-on-top flag and available sticky data.
     */
    private fun BaseSnippetData?.isStickyTabData(): Boolean = when (this) {
        is TabSnippetType6Data -> isStickToTopOnScroll(this)
        is TabSnippetType5Data -> isStickToTopOnScroll(this)
        is TabSnippetDataType4 -> isStickToTopOnScroll(this)
        is ShouldStickOnTopProvider -> shouldStickOnTop == true &&
            (this is V2ImageTextSnippetDataType59 || (this as? StickyViewDataProvider)?.getStickyViewData()?.snippetData != null)
        else -> false
    }

    /**
     * Resolves the data to show in the sticky view for the item at [index]; falls back to (index, null).
     */
    private fun ArrayList<UniversalRvData>.findStickyDataPair(index: Int?): Pair<Int?, Any?> {
        // A null or -1 index skips the lookup, and getItemOrNull returns null for a position
        // outside the list.
        val pair = index?.takeIf { it != -1 }?.let { position ->
            when (val data = ListUtils2.getItemOrNull(position, this)) {
                is StickyViewDataProvider -> {
                    // Items that are not AnimateOnLoadable count as already animated, so their
                    // sticky data is used right away.
                    val isAlreadyAnimated = (data as? AnimateOnLoadable)?.isAlreadyAnimated() ?: true
                    // Until the item has animated, or when it has no sticky snippet data, the item
                    // itself is used, which gives null unless it is type-59 data.
                    if (data.getStickyViewData()?.snippetData != null && isAlreadyAnimated) {
                        val itemList = (data.getStickyViewData()?.snippetData as? SnippetItemListResponse<*>)?.itemList
                        // Only the first entry of the sticky item list is used, and only when it
                        // is type-59 data; otherwise the pair carries null.
                        Pair(position, itemList?.let { ListUtils2.getItemOrNull(0, it) } as? V2ImageTextSnippetDataType59)
                    } else {
                        Pair(position, data as? V2ImageTextSnippetDataType59)
                    }
                }
                is TabSnippetType6Data -> Pair(index, data)
                is TabSnippetType5Data -> Pair(index, data)
                is TabSnippetDataType4 -> Pair(index, data)
                else -> Pair(index, null)
            }
        }
        // A missing index or an item of an unhandled type still returns the index with null data,
        // so callers always get a pair and test only its second value.
        return pair ?: Pair(index, null)
    }

    /**
     * A null snippet or a missing tab config counts as not sticky.
     */
    private fun isStickToTopOnScroll(snippet: BaseTabSnippet?): Boolean {
        return snippet?.tabConfig?.shouldStickToTopOnScroll == true
    }
}
