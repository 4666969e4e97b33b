/*
 * Marks every row in the location search list, and each implementation reports one of the
 * companion constants from getType. The constants are distinct integers, and 13 is left
 * unassigned.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

interface LocationSearchRvData : RecyclerItemData {

    override fun getType(): Int

    companion object {
        val SECTION_HEADER = 0
        val LOCATION_ITEM = 1
        val PINNED_LOCATION_ITEM = 15
        val CURRENT_LOCATION = 2
        val NO_RESULT_MSG = 3
        val ADD_ADDRESS = 4
        val LOADER = 5
        val SEE_MORE = 6
        val TOP_SNIPPET = 7
        val BOTTOM_LOGO = 8
        val CURRENT_LOCATION_V2 = 9
        val TOP_SNIPPET_V2 = 10
        val IMAGE_TEXT_SNIPPET_TYPE_33 = 11
        val SEPARATOR = 12
        val V2_SEPARATOR = 14
    }
}
