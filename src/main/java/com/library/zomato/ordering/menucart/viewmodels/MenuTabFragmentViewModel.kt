package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData

/**
 * The menu search screen's view of a menu tab's view model: the tab contract plus the filter query
 * and item update streams the search list observes.
 */
interface MenuTabFragmentViewModel : MenuTabViewModel2 {
    val filterQueryLiveData: LiveData<String>
    fun getUpdateItemEvent(): LiveData<Any>
}
