/*
 * Row view model whose setItem stores the button data and calls notifyChange so that bound views
 * refresh.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialButtonData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Holds the EditorialButtonData that editorial_button binds (title and accept/reject gradient).
 */
class EditorialButtonViewModel : ItemViewModel() {

    @JvmField
    var data: EditorialButtonData? = null

    override fun setItem(item: Any?) {
        // A null or foreign item sets data to null instead of throwing.
        data = item as? EditorialButtonData
        notifyChange()
    }
}
