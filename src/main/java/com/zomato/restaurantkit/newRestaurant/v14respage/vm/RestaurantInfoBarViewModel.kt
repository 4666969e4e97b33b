/*
 * Holds the info bar's buttons and reads them by position, keeping a page-actions listener as a
 * Java field for bindings.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class RestaurantInfoBarViewModel(@JvmField val actionListener: ResPageActions?) : ItemViewModel() {

    var infoBarData : ItemRestaurantInfoBarData? = null

    fun getButtonAt(position : Int) : UserActionButton? {
        // Null data or a null button list counts as size 0, which yields null; for example, with 2
        // buttons, position 1 returns the second and position 2 returns null.
        return if (infoBarData?.buttons?.size ?: 0 > position) infoBarData?.buttons?.get(position) else null
    }

    override fun setItem(item: Any?) {
        infoBarData = item as ItemRestaurantInfoBarData
        notifyChange()
    }
}
