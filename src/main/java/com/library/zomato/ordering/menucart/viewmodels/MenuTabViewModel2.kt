/*
 * Declares what a menu tab's view model must provide: it handles pill taps as a pill listener and
 * supplies search-filter tracking. It exposes observable item count, loading, search query,
 * selected pill and max-quantity events, plus commands for search, selection, progress, errors and
 * item quantity.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.commons.common.Event

interface MenuTabViewModel2 : PillView.PillListener, SearchFilterTrackingProvider {
    fun clearSelection()
    /**
     * Because of the star projection, callers can observe this value but cannot set it without a
     * cast.
     */
    val itemCountLiveData: MutableLiveData<*>
    fun isCartEmpty(): Boolean
    val loadingStatus: MutableLiveData<Boolean>
    /**
     * This is typed as read-only LiveData, so observers cannot post max-quantity payloads
     * themselves.
     */
    val maxQuantityAllowedEvent: LiveData<MenuItemMaxQuantityAllowedPayload>
    val menuCartHelper: MenuHelper
    val menuTabViewModelImpl: MenuTabFragmentViewModelImpl
    fun isItemSelectable(): Boolean
    fun isVegOnly(): Boolean
    fun onPillSelected(index: Int, pill: String)
    fun onSearchQueryChanged(query: String)
    val searchQueryLiveData: MutableLiveData<String>
    val selectedPillIndex: Int
    val selectedPillLiveData: MutableLiveData<Event<String>>
    fun setProgressVisible(flag: Boolean)
    fun showErrorMessage(message: String)
    /**
     * Both the item id and the quantity are passed as strings.
     */
    fun updateItemQuantity(id: String, quantity: String)
}
