/*
 * Lets a combo customisation screen observe its checkout button data and list items, report item
 * count changes by list position, and ask for a refresh, a helper, eligibility and combo details.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.deprecated.combo.ComboDetails
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ComboCustomisationCallbacks {
    fun getComboLiveData(): LiveData<MenuCheckoutButtonData>
    fun getRvItemsLiveData(): LiveData<List<UniversalRvData>>
    fun onItemCountUpdated(item: MenuItemData, position: Int)
    fun refreshCombo()
    fun getItemHelper(): MenuCartHelper?
    fun isEligible(): Boolean
    fun getComboDetails(): ComboDetails?
}
