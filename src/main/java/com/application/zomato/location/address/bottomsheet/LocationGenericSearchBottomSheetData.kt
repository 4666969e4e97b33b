/*
 * Holds the payload for a location search sheet: the SearchItem choices, whether the keyboard
 * opens at start, and an optional priority search text. Header and items go to the parent, which
 * is fixed to type "location_city" with the overlay cross off.
 */
package com.application.zomato.location.address.bottomsheet

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class LocationGenericSearchBottomSheetData(
    val searchItems: ArrayList<SearchItem>,
    val showKeyboardOnStart: Boolean = false,
    val highPrioritySearchText: String? = null,
    val _header: GenericBottomSheetData.Header? = null,
    val _items: ArrayList<SnippetResponseData>? = null
) : GenericBottomSheetData(
    header = _header,
    items = _items,
    shouldShowOverlayCross = false,
    type = "location_city"
)
