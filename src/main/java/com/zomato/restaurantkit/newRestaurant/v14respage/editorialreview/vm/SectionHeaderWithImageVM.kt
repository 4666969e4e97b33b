/*
 * Item view model for a section header with image: setItem casts the raw item, stores it in data
 * for binding, then notifies observers.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.SectionHeaderWithImageData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class SectionHeaderWithImageVM : ItemViewModel() {

    @JvmField var data: SectionHeaderWithImageData? = null

    override fun setItem(rawData: Any?) {
        data = rawData as SectionHeaderWithImageData?
        notifyChange()
    }
}
