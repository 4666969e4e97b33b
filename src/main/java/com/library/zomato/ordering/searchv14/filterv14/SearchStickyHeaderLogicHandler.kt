/*
 * Decides which sticky header views above a search results list to show, and fills them with data
 * taken from the adapter's current items. updateStickyViews walks each candidate view and asks
 * whether a sticky copy of some list item exists; it gets the answer from updateStickyTabLayout,
 * from the pill utility or from its own image-text logic. It then shows or hides that view and
 * runs any callback registered for its data class. After the loop it handles the separate type5
 * tab header, and last it may hide the parent layout. The companion helpers isStickyHeaderSnippet
 * and findStickyItemPair pick the first flagged item and turn it into the data a view binds. No
 * state is kept between calls; each result is computed from adapter.items at call time.
 */
package com.library.zomato.ordering.searchv14.filterv14

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.utils.PillRecyclerUtils
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.helper.AnimationStateProvider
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

class SearchStickyHeaderLogicHandler {

    /**
     * Views whose type matches no branch keep shouldStickItem false and are set to GONE. Inside
     * the loop, llStickyHeader is only ever made visible; it can be hidden only by the check after
     * the type5 block.
     */
    fun updateStickyViews(
      llStickyHeader: LinearLayout?,
      adapter: UniversalAdapter,
      stickyViewList: List<View?>,
      shouldStickPillMap: HashMap<Class<*>?, (() -> Unit)>?,
      showPillStyleA: Boolean,
      pillSortSelectionMap: HashMap<*, *>?,
      llStickyHeaderType5: View?,
      phSubTabType3: View?,
      sortSelected: Int?,
    ) {
        // The type5 block reads adapter.items again, so both names refer to the same list during
        // this call.
        val items = adapter.items

        for (view in stickyViewList) {
            var shouldStickItem = false
            when (view) {
                is ZTabSnippetType6 -> {
                    shouldStickItem = updateStickyTabLayout(adapter, view)
                }
                is ZTabSnippetType5 -> {
                    shouldStickItem = updateStickyTabLayout(adapter, view)
                }
                is ZTabSnippetType4 -> {
                    shouldStickItem = updateStickyTabLayout(adapter, view)
                }
                is ZV2ImageTextSnippetType59 -> {
                    // Applies the same test as the ShouldStickOnTopProvider branch of
                    // isStickyHeaderSnippet, but on any UniversalRvData. A
                    // V2ImageTextSnippetDataType59 counts as having data without its content being
                    // checked.
                    fun UniversalRvData.shouldStickToTop(): Boolean {
                        val isStickyItem = this.shouldStickItemToTop()
                        val isDataAvailable =
                          when (this) {
                              is V2ImageTextSnippetDataType59 -> true
                              is StickyViewDataProvider ->
                                  this.getStickyViewData()?.snippetData != null
                              else -> false
                          }
                        return isStickyItem && isDataAvailable
                    }
                    // Gives null when no item qualifies, so findStickyItemPair returns null data
                    // and the view is hidden.
                    fun getSnippetAboveIndex(): Int? {
                        val index =
                          items.indexOfFirst {
                              it.shouldStickToTop()
                          }
                        return index.takeIf { it != -1 }
                    }
                    val viewItem = view as? ZV2ImageTextSnippetType59
                    val findStickyItemResult = findStickyItemPair(items, getSnippetAboveIndex())
                    val data = findStickyItemResult.second as? V2ImageTextSnippetDataType59
                    // The margin flag is set on the value returned by copy(), not written directly
                    // on the adapter's item. The view is bound only when the resolved data really
                    // is a V2ImageTextSnippetDataType59.
                    val clonedData = data?.copy()
                    clonedData?.shouldShowMargin = true
                    if (clonedData != null) {
                        viewItem?.setData(clonedData)
                        shouldStickItem = true
                    }
                }
                is HorizontalPillView -> {
                    // The pill row's stick decision and its binding are both left to
                    // PillRecyclerUtils, using the current pill style and sort selection.
                    shouldStickItem =
                      PillRecyclerUtils.setStickyPillsData(
                        adapter,
                        view,
                        showPillStyleA,
                        pillSortSelectionMap,
                        sortSelected,
                        null,
                      )
                }
            }

            // The data class is the key for the callback lookup. Image-text and pill views get a
            // null key, so they run a callback only if the map has an entry under null.
            val stickyItemClass =
              when {
                  view is ZTabSnippetType6 -> {
                      TabSnippetType6Data::class.java
                  }
                  view is ZTabSnippetType5 -> {
                      TabSnippetType5Data::class.java
                  }
                  view is ZTabSnippetType4 -> {
                      TabSnippetDataType4::class.java
                  }
                  else -> {
                      null
                  }
              }

            val itemPropertyCallback = shouldStickPillMap?.get(stickyItemClass)
            if (shouldStickItem) {
                // The checks skip setVisibility calls when the view is already visible.
                if (llStickyHeader?.visibility != View.VISIBLE) {
                    llStickyHeader?.setVisibility(View.VISIBLE)
                }
                if (view?.visibility != View.VISIBLE) {
                    view?.setVisibility(View.VISIBLE)
                }
                itemPropertyCallback?.invoke()
            } else {
                view?.setVisibility(View.GONE)
            }

        }

        // This header is handled apart from stickyViewList and only when the given view really is
        // a ZTabSnippetType5.
        if (llStickyHeaderType5 is ZTabSnippetType5) {
            val adapterItems = adapter.items
            val indexOfPills = adapterItems.indexOfFirst { it is HorizontalPillRvData }
            val tabSnippetType5 =
              adapterItems.firstOrNull { it is TabSnippetType5Data } as? TabSnippetType5Data
            val indexOfSnippet5 =
              adapterItems.indexOfFirst { it is TabSnippetType5Data }
            // Example: pills at index 3 and type5 at index 1 gives 3 > 1, so it sticks. With no
            // pills (-1) and type5 at index 2, it sticks only if the tab config asks for it. With
            // no type5 and pills at index 0, 0 > -1 is true, but no snippet is then found, so the
            // header is hidden.
            val shouldStickToTop =
              if (indexOfPills > indexOfSnippet5) {
                  true
              } else {
                  tabSnippetType5.shouldStickToTopOnScroll() &&
                    indexOfPills == -1
              }

            if (shouldStickToTop) {
                // Matching on the exact class means subclasses of TabSnippetType5Data are not
                // picked.
                val stickySnippetIndex =
                  items.indexOfFirst {
                      it.javaClass == TabSnippetType5Data::class.java &&
                        isStickyHeaderSnippet(it as? TabSnippetType5Data)
                  }.takeIf { it != -1 }
                val shouldShowSnippet5SticktoTop = findStickyItemPair(items, stickySnippetIndex)
                val snippet5Data = shouldShowSnippet5SticktoTop.second as? TabSnippetType5Data

                if (snippet5Data != null) {
                    llStickyHeaderType5.updateTabs(snippet5Data)
                    llStickyHeader?.setVisibility(View.VISIBLE)
                    llStickyHeaderType5.setVisibility(View.VISIBLE)
                    phSubTabType3?.setVisibility(View.VISIBLE)
                } else {
                    llStickyHeaderType5.setVisibility(View.GONE)
                    phSubTabType3?.setVisibility(View.GONE)
                }
            } else {
                llStickyHeaderType5.setVisibility(View.GONE)
                phSubTabType3?.setVisibility(View.GONE)
            }
        }

        // Despite its name, this counts any view in stickyViewList that ended up visible, not only
        // type5 views.
        val type5AtleastOnePresent = stickyViewList.any { it?.visibility == View.VISIBLE }
        /* updating sticky view and its parent's visibility after iterating all items */
        val shouldHideStickyLayout =
          (!type5AtleastOnePresent) && llStickyHeaderType5?.visibility == View.GONE
        if (shouldHideStickyLayout) {
            llStickyHeader?.setVisibility(View.GONE)
        }
    }

    /**
     * Returns true only when an item of the view's exact data class is flagged sticky and resolves
     * to data; in that case the tabs are rebound first. Any other TabLayout returns false.
     */
    fun updateStickyTabLayout(
      adapter: UniversalAdapter,
      viewItem: TabLayout?,
    ): Boolean {
        val adapterItems = adapter.items

        fun getSnippetAboveIndex(snippetClass: Class<*>): Int? {
            val index =
                adapterItems.indexOfFirst {
                    it.javaClass == snippetClass && isStickyHeaderSnippet(it as? BaseSnippetData)
                }
            return index.takeIf { it != -1 }
        }

        return when (viewItem) {
            is ZTabSnippetType6 -> {
                val findStickyItemResult =
                  findStickyItemPair(adapterItems, getSnippetAboveIndex(TabSnippetType6Data::class.java))
                val data = findStickyItemResult.second as? TabSnippetType6Data
                if (data != null) {
                    viewItem.updateTabs(data)
                    true
                } else {
                    false
                }
            }
            is ZTabSnippetType5 -> {
                // We need a snippet that is above current snippet.
                val firstTabSnippetIndex = adapterItems.indexOfFirst { it is TabSnippetType5Data }
                // Example: a type5 item at index 0 makes this return false even if that item is
                // flagged to stick.
                if (firstTabSnippetIndex == -1 || firstTabSnippetIndex == 0) {
                    return false
                }
                val findStickyItemResult =
                  findStickyItemPair(adapterItems, getSnippetAboveIndex(TabSnippetType5Data::class.java))
                val data = findStickyItemResult.second as? TabSnippetType5Data
                if (data != null) {
                    viewItem.updateTabs(data)
                    true
                } else {
                    false
                }
            }
            is ZTabSnippetType4 -> {
                val findStickyItemResult =
                  findStickyItemPair(adapterItems, getSnippetAboveIndex(TabSnippetDataType4::class.java))
                val data = findStickyItemResult.second as? TabSnippetDataType4
                if (data != null) {
                    viewItem.updateTabs(data)
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    companion object {
        /**
         * Returns false for items that don't implement ShouldStickOnTopProvider and for a null
         * flag.
         */
        fun UniversalRvData.shouldStickItemToTop(): Boolean =
          (this as? ShouldStickOnTopProvider)?.shouldStickOnTop == true

        /**
         * A null receiver or a null tabConfig counts as not sticky.
         */
        fun BaseTabSnippet?.shouldStickToTopOnScroll(): Boolean =
          this?.tabConfig?.shouldStickToTopOnScroll == true

        /**
         * Tab data types are checked before ShouldStickOnTopProvider. A tab item that also
         * implements the provider is therefore judged only by its tab config.
         */
        fun SearchStickyHeaderLogicHandler.isStickyHeaderSnippet(data: BaseSnippetData?): Boolean {
            val needToStick =
                when (data) {
                    is TabSnippetType6Data -> data.shouldStickToTopOnScroll()
                    is TabSnippetType5Data -> data.shouldStickToTopOnScroll()
                    is TabSnippetDataType4 -> data.shouldStickToTopOnScroll()
                    is ShouldStickOnTopProvider -> {
                        val isStickyItem = data.shouldStickOnTop == true
                        val isDataAvailable =
                            when (data) {
                                is V2ImageTextSnippetDataType59 -> true
                                else -> (data as? StickyViewDataProvider)?.getStickyViewData()?.snippetData != null
                            }
                        isStickyItem && isDataAvailable
                    }
                    else -> false
                }

            return needToStick
        }

        /**
         * Needs a index to show already, and return the index with data if possible.
         */
        fun findStickyItemPair(
          adapterItems: ArrayList<UniversalRvData>,
          index: Int?,
        ): Pair<Int?, BaseSnippetData?> {
            val firstStickySnippet =
              index
                ?.takeIf {
                    it != -1
                }
                ?.let {
                    ListUtils2.getItemAt(it, adapterItems) as UniversalRvData?
                }
                ?: return index to null
            // StickyViewDataProvider is matched before the tab types, so a tab item that
            // implements it takes that path.
            return when (firstStickySnippet) {
                is StickyViewDataProvider -> {
                    // Items that don't track animation state count as already animated.
                    val isAlreadyAnimated =
                      (firstStickySnippet as? AnimationStateProvider)?.isAlreadyAnimated ?: true
                    // When the item has sticky data and has been animated, the first entry of that
                    // data's itemList is used, if it is a V2ImageTextSnippetDataType59. Otherwise
                    // the item itself is used, which resolves to null unless it is a
                    // V2ImageTextSnippetDataType59.
                    if (firstStickySnippet.getStickyViewData()?.snippetData != null && isAlreadyAnimated) {
                        // We already found an snippet which is sticky and it will be shown.
                        index to
                          (firstStickySnippet.getStickyViewData()?.snippetData as? SnippetItemListResponse<*>)
                            ?.itemList?.let {
                                (ListUtils2.getItemAt(0, it) as? V2ImageTextSnippetDataType59)
                            }
                    } else {
                        // We got something that is not yet initiated.
                        index to firstStickySnippet as? V2ImageTextSnippetDataType59
                    }
                }
                is TabSnippetType6Data -> {
                    index to firstStickySnippet
                }
                is TabSnippetType5Data -> {
                    index to firstStickySnippet
                }
                is TabSnippetDataType4 -> {
                    index to firstStickySnippet
                }
                else -> {
                    // Any other item type yields no data, so the caller treats the view as not
                    // sticky.
                    index to null
                }
            }
        }
    }
}
