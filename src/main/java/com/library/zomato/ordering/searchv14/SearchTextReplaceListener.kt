/*
 * Callback contract for replacing the search text with the given data.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.lib.data.action.ReplaceSearchTextData

interface SearchTextReplaceListener {
    fun onReplaceSearchText(searchTextReplaceData: ReplaceSearchTextData)
}
