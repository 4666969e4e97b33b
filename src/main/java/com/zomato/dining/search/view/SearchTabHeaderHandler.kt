/*
 * When search header data arrives, this ignores the data itself. It triggers onTabAction on the
 * parent fragment when that parent implements TabCallback.
 */
package com.zomato.dining.search.view

import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.dining.tab.TabCallback

// SearchHeaderData -> Unit
private class SearchTabHeaderHandler(val fragment: DiningSearchV14Fragment) : (SearchHeaderData?) -> Unit {
    override operator fun invoke(data: SearchHeaderData?) {
        val tabCallback = fragment.parentFragment as? TabCallback
        tabCallback?.onTabAction() ?: SearchTabHeaderCompletion
    }
}
