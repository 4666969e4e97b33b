/*
 * Holds recommended-by row data and reads list entries by position for the layout.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ItemRecommendedByVM : ItemViewModel() {

    var data : ItemRecommendedByData? = null

    fun getListItemAt(position : Int) : String{
        // Returns an empty string for null data or a position past the end; for example, a 2-item
        // list at position 2 gives "".
        return if (data != null && data?.list != null && data?.list?.size ?: 0 > position) data?.list?.get(position) ?: ""
        else
            ""
    }

    override fun setItem(item: Any?) {
        data = item as ItemRecommendedByData
        notifyChange()
    }
}
