/*
 * Holds one paragraph row's data and notifies bindings on each setItem; a null item or another
 * type makes the cast throw.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ParagraphItemVM : ItemViewModel() {

    @JvmField var data : ParagraphVRData? = null

    override fun setItem(item: Any?) {
        data = item as ParagraphVRData
        notifyChange()
    }

}
