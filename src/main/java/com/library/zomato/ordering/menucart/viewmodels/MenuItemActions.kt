/*
 * Describes what a menu item list offers its rows. It exposes LiveData for counter popups, EDV
 * state, errors, selection and toasts; the EDV values are wrapped in EDVIndexedData. It also takes
 * callbacks for count, quantity, add and remove changes. Rows report changes by list position, and
 * getRvItemsAt returns the items for a given position.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.EDVRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.zomato.commons.common.Event
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface MenuItemActions {
    val counterLiveData: LiveData<EDVIndexedData<Pair<String, PopupObject?>>>
    /**
     * Nullable, so an implementer may offer no selection stream.
     */
    fun getSelectionLiveData(): LiveData<Int>?
    val edvLiveData: LiveData<EDVIndexedData<Pair<Int, Boolean>>>
    val errorLiveData: LiveData<Event<EDVIndexedData<CustomizationHelperData>>>
    val repo: EDVRepository?
    fun getItemHelper(): MenuCartHelper?
    val toastEvent: LiveData<Event<String>>
    fun getRvItemsAt(position: Int): List<UniversalRvData>
    fun onItemCountUpdated(item: MenuItemData, position: Int)
    fun onItemQuantityChanged(item: MenuItemData, position: Int)
    fun onItemRemoved(item: MenuItemData)
    fun onItemAdded(item: MenuItemData)
    fun onItemCounterChanged(position: Int, item: MenuItemData, count: Int, forceChange: Boolean)
    fun showMessage(messageId: Int, message: String)
}
