/*
 * Holds one EditorialReviewModel spacer item for binding; setItem stores the item and then
 * notifies observers of the change.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewModel
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class DummyVM : ItemViewModel() {

    @JvmField
    var itemData: EditorialReviewModel? = null

    override fun setItem(rawData: Any?) {
        // A null item is stored as null, but an item of any other type throws ClassCastException.
        itemData = rawData as EditorialReviewModel?
        notifyChange()
    }
}
