/*
 * Stores the user's recent searches as one JSON list under the "search_history" preference key and
 * builds views of it. addToSearchHistory reads that list, drops any older entry with the same
 * keyword, appends the new search and writes the list back with Gson. The readers parse the same
 * JSON, sort it newest first, cap the count at the remote-config recent size and wrap the result
 * in a recently-searched widget.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.utils

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.service.database.preferences.PreferencesItem
import com.daldelia.quickdelivery.ui.screens.searchListing.models.RecentSearches
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.widgets.BType220Data
import com.daldelia.quickdelivery.ui.widgets.common.models.HeaderConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.Tracking
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.util.Date

object SearchUtils {
    suspend fun addToSearchHistory(
        query: String,
        type: SearchType?,
    ) {
        // The keyword check is case-sensitive: with stored "milk" and "Milk" and the query "milk",
        // only "Milk" stays, then the new "milk" is appended last; entries with a null keyword are
        // dropped.
        val items = getSearchHistoryFromPref()?.toMutableList()
        val searches = ArrayList<RecentSearches>()
        items?.forEach { searchItem ->
            if (searchItem.keyword != null &&
                !query.equals(searchItem.keyword, false)
            ) {
                searches.add(searchItem)
            }
        }
        searches.add(
            RecentSearches(
                searchType = type,
                keyword = query,
                displayName = query,
                timestamp = Date().time,
            ),
        )
        // Upsert replaces the whole stored list, and nothing caps its length on write; the count
        // is limited only when read, in getSearchHistoryStringsForSLP.
        QuickDeliveryLib.preferencesDBManager.preferencesDao.upsertItem(
            PreferencesItem(
                key = "search_history",
                value = Gson().toJson(
                    searches,
                    object : TypeToken<List<RecentSearches>>() {}.type,
                ),
            ),
        )
    }

    suspend fun getSearchHistoryFromPref(): List<RecentSearches>? {
        val type = object : TypeToken<List<RecentSearches>>() {}.type
        val prefString =
            QuickDeliveryLib
                .preferencesDBManager
                .preferencesDao
                .getItem("search_history")
                ?.value
        // A missing row or an empty value gives null rather than an empty list.
        return if (!TextUtils.isEmpty(prefString)) Gson().fromJson(prefString, type) else null
    }

    /**
     * The stored search history, re-read each time the stored row changes; empty or missing gives
     * null, as in getSearchHistoryFromPref.
     */
    fun getSearchHistoryLiveDataFromPref(): LiveData<List<RecentSearches>?> =
        QuickDeliveryLib.preferencesDBManager.preferencesDao.observeSearchHistory().map { item ->
            val prefString = item?.value
            if (!TextUtils.isEmpty(prefString)) {
                Gson().fromJson<List<RecentSearches>>(prefString, object : TypeToken<List<RecentSearches>>() {}.type)
            } else null
        }.asLiveData()

    suspend fun getSearchHistoryStrings(): List<String>? {
        val list = getSearchHistoryFromPref()
        // Sorting uses the stored timestamp, newest first; entries without a display name are
        // dropped after sorting.
        val sortedList = list?.sortedByDescending { recentSearches -> recentSearches.timestamp }
        return sortedList?.mapNotNull { it.displayName }
    }

    suspend fun getSearchHistoryStringsForSLP(): List<String>? {
        var stringList = getSearchHistoryStrings()
        // With a limit of 5 and 7 strings, the first 5 (the newest) are kept; lists shorter than
        // the limit pass through unchanged, and a limit of 0 gives an empty list.
        if ((stringList?.size ?: 0) >= recentSearchesSize) {
            stringList = stringList?.slice(0 until recentSearchesSize)
        }
        return stringList
    }

    suspend fun getSearchHistoryWidget(): WidgetModel<BType220Data>? {
        val list = getSearchHistoryStringsForSLP()
        // Only a missing history gives null; a stored empty list or a limit of 0 still builds the
        // widget, with no entries.
        return if (list != null) {
            // The same recently-searched string is used for the title, the analytics name and the
            // widget id.
            WidgetModel(
                wType = 220,
                data =
                BType220Data(
                    searchHistory = list,
                ),
                header =
                HeaderConfig(
                    showHeader = true,
                    titleData =
                    TextData(
                        text =
                        "  " + ResourceUtils.getString(R.string.qd_recently_searched),
                        color = ColorData("black", "900"),
                        prefixIcon =
                        IconData(
                            _code = ResourceUtils.getString(R.string.qd_icon_font_history),
                        ),
                        font = TextSizeData("bold", "400"),
                    ),
                    showButton = true,
                    buttonText = ResourceUtils.getString(R.string.qd_clear),
                ),
                tracking =
                Tracking(
                    widgetMeta =
                    WidgetMeta(
                        null,
                        analyticsName =
                        ResourceUtils.getString(
                            R.string.qd_recently_searched,
                        ),
                        widgetId = ResourceUtils.getString(R.string.qd_recently_searched),
                    ),
                ),
            )
        } else {
            null
        }
    }
}
