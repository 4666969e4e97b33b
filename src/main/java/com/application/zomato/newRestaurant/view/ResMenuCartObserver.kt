/*
 * Observes one of two LiveData streams for the restaurant page, chosen by type. Type 0 expects
 * TabsMetadata: it sets up tabs, picks the initial tab, logs a page-load event and sets toolbar
 * and review visibility. Any other type expects RestaurantMetaData and fills the header title and
 * subtitle. The emitted value must match the type, or the cast throws.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.TabsMetadata
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData

class ResMenuCartObserver(
    private val activity: ResMenuCartActivity,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                activity.apply {
                    val data = (it as TabsMetadata?)
                    // Tabs are used only when the list is non-empty and the tab adapter holds
                    // fewer than 2 tabs. This keeps an already populated tab bar from being set up
                    // again.
                    val tabs = data?.tabs.let { safeTabs ->
                        if (!ListUtils2.isEmpty(safeTabs) && (tabsAdapter?.tabs?.size ?: 0) < 2) safeTabs else null
                    }
                    if (tabs != null) {
                        tabs.run {
                            setupTabs(this)
                            // The initial tab is the first one marked selected. For example, [a,
                            // b(selected)] gives 1, while no selected tab gives -1, which becomes
                            // 0.
                            val indexOfInitialTab = indexOfFirst { it.isSelected == true }.let {
                                    idx -> if (idx < 0) 0 else idx
                            }
                            binding?.tabLayout?.addOnTabSelectedListener(ResMenuTabSelectionListener(activity))
                            binding?.viewPager?.currentItem = indexOfInitialTab

                            get(indexOfInitialTab).id?.let { id ->
                                resMenuViewModel?.setSelectedTabId(id)
                            }

                            // A missing init model or resId gives an empty string.
                            val resId: String =
                                (resMenuInitModel?.resId ?: "").toString()
                            val tabTrackId = get(indexOfInitialTab).id
                            // previous_search_id comes from the init model's query params, with an
                            // empty string when it is absent.
                            val searchIdString =
                                NetworkUtils.parseQueryParams(resMenuInitModel?.queryParams)["previous_search_id"]
                                    ?: ""
                            // Logs ResPageLoaded with the restaurant id, the initial tab id and
                            // the search id.
                            Jumbo.logEvent(
                                EventRecord.EventRecordBuilder().apply {
                                    eventName = "ResPageLoaded"
                                    firstValue = resId
                                    secondValue = tabTrackId
                                    thirdValue = searchIdString
                                }.build()
                            )

                            // The toolbar shows only when the selected tab id equals "menu",
                            // ignoring case. The value is read after the selection is set above.
                            binding?.toolbar?.visibility =
                                if (resMenuViewModel?.selectedTabId?.equals("menu", true) == true) {
                                    View.VISIBLE
                                } else View.GONE
                        }
                        binding?.reviewContainer?.visibility = View.VISIBLE
                    } else {
                        // With no usable tabs, the review container is hidden unless the selected
                        // tab is "review". With no selected tab id, visibility is left as it is.
                        resMenuViewModel?.selectedTabId?.let { tabId ->
                            if (resMenuViewModel != null && !tabId.equals("review", true)) {
                                binding?.reviewContainer?.visibility = View.GONE
                            }
                        }
                        binding?.rootBackground?.setBackgroundColor(whiteColor)
                    }
                }
            }
            else -> {
                activity.apply {
                    val data = (it as RestaurantMetaData?)
                    data?.let {
                        // Null data is ignored. A null name or subtitle clears the text instead of
                        // leaving old text.
                        restaurantMetaData = data
                        binding?.titleText?.text = data.name ?: ""
                        binding?.subtitleText?.text = data.headerSubtitle ?: ""
                    }
                }
            }
        }
    }
}
