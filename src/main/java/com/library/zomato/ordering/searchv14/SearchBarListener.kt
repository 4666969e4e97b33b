/*
 * Callback contract for receiving changed search bar data.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.data.SearchBarData

interface SearchBarListener {
    fun onSearchBarChanged(searchBarData : SearchBarData)
}
