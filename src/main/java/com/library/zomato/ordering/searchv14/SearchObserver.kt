/*
 * Observer whose observerType sets what each emitted value means. Type 0 takes a SearchBarData and
 * rebuilds the fragment's search bar from it: visibility, icons, hint, text, tracking, the
 * trailing filter click and the right side. Any other value takes a map from filter id to applied
 * count and rewrites the titles of matching pills in the first mixed-pills row. Both branches cast
 * the untyped value and write straight into fragment fields, views and the adapter.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2

/**
 * [SearchObserver] is the observer class for [SearchV14Fragment]
**/
class SearchObserver(
    val fragment: SearchV14Fragment,
    val observerType: Int
): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(observerType) {
            // Search bar data
            0 -> {
                fragment.run {
                    // The value is stored on the fragment before the null check, so a null
                    // emission also clears searchBarData while hiding the bar.
                    val data = t as SearchBarData?
                    searchBarData = data
                    if (data == null) {
                        searchBar?.visibility = View.GONE
                    } else {
                        searchBar?.visibility = View.VISIBLE
                        // With no leading icon, the previous left icon stays, while its background
                        // below is reset on every emission.
                        if (data.leadingIcon != null) {
                            searchBar?.setupLeftIcon(data.leadingIcon)
                        }
                        searchBar?.setLeftIconBackground(
                            ResourceUtils.getDrawable(R.drawable.nitro_toolbar_feedback)
                        )
                        // With no placeholder, the hint falls back to the default search hint
                        // string.
                        val hint = data.placeHolder
                            ?: ResourceUtils.getString(R.string.tabbed_order_search_hint)
                        searchBar?.setHint(hint)
                        // Missing search text clears the bar's text rather than keeping the
                        // earlier text.
                        val text = data.searchText?.text ?: ""
                        setSearchText(text)
                        // Impressions fire on every non-null emission, so repeated emissions send
                        // repeated impressions.
                        data.trackingDataList?.let {
                            UIKitTrackingDispatcher.dispatchAllTrackingData(
                                BaseTrackingData.fromTrackingDataList(it), "impression", null, null, null)
                        }
                        UIKitTrackingDispatcher.dispatchAllTrackingData(data.trailingIconData, "impression", null, null, null)
                        searchBar?.setRightIconData(data.trailingIconData)
                        val addIconClickAction = data.trailingIconData?.clickAction?.actionData
                        // Uses click type 4 and the trailing icon's action data, which becomes
                        // null when it is not a FilterActionData.
                        searchBar?.setRightFilterClickListener(
                            SnippetClickListener(
                                data,
                                4,
                                this,
                                addIconClickAction as? FilterActionData
                            )
                        )
                        // Right container data takes precedence over the mic. The mic is enabled
                        // only when there is no right container and a non-empty micSearch
                        // preference is stored.
                        if (searchBarData != null && searchBarData?.rightContainerData != null && searchBar != null) {
                          searchBar?.setRightContainerData(searchBarData?.rightContainerData)
                        } else if (BasePreferencesManager.getString("micSearch", "") != "") {
                            searchBar?.setEnableMic(true)
                            searchBar?.setMic(SearchBarMicCallback(this))
                        } else {
                            searchBar?.setEnableMic(false)
                        }
                    }
                }
            }
            // Applied counts per filter, shown in the titles of the mixed pills
            else -> {
                fragment.run {
                    // A null or empty map leaves every pill unchanged.
                    val map = t as HashMap<String, Number>?
                    if (map != null && map.size > 0)
                        adapter.let {
                            // Only the first mixed-pills row is examined. Without one, the map is
                            // ignored.
                            val position = it.items.indexOfFirst {
                                it is HorizontalPillRvData && it.listType == PillsListType.MIXED_PILLS.name
                            }
                            if (position != -1) {
                                val itemData = adapter.getItem(position) as? HorizontalPillRvData
                                map.forEach {
                                    // Each map key is matched case-insensitively against the
                                    // parentModelID of filter pills, and only the first matching
                                    // pill is updated.
                                    val dataItemIndex = itemData?.horizontalListItems?.indexOfFirst { item ->
                                        val pill = item as? PillRenderer.PillData
                                        item is PillRenderer.PillData && pill?.data is FilterObject.FilterItem &&
                                            it.key.equals((pill?.data as? FilterObject.FilterItem)?.parentModelID, ignoreCase = true)
                                    } ?: -1
                                    if (dataItemIndex != -1) {
                                        val pillData =
                                            ListUtils2.getSafely(dataItemIndex, itemData?.horizontalListItems) as? PillRenderer.PillData
                                        (pillData?.data as? FilterObject.FilterItem)?.apply {
                                            val filterTitleAppendConfig = filterTitleAppendConfig
                                            // Only pills whose filterTitleAppendConfig asks for a
                                            // count in the title are rewritten.
                                            if (pillData != null && this != null && filterTitleAppendConfig != null && filterTitleAppendConfig.shouldAppendCountInTitle == true) {
                                                val textData = textData
                                                // A count of 0 restores the config title, or the
                                                // current text if there is no config title. A count
                                                // of 3 formats that same base text with 3 through
                                                // text_with_number.
                                                if (it.value.toInt() == 0) {
                                                    textData?.text = filterTitleAppendConfig.title?.text ?: this.textData?.text
                                                } else {
                                                    textData?.text = ResourceUtils.getString(R.string.text_with_number, filterTitleAppendConfig.title?.text ?: this.textData?.text, it.value)
                                                }
                                                // Refreshes the row through a partial-update payload
                                                // naming the pill index and its data, instead of
                                                // rebinding the whole row.
                                                adapter.updateItemAt(position, HorizontalPillVR.Payload.PillUpdate(dataItemIndex, pillData))
                                            }

                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }
}
