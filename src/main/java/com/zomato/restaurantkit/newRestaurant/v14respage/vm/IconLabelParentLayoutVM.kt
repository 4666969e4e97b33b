/*
 * Holds the icon-label data for a row of labels and lets the layout read each label by position.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.IconLabelModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.IconLabelData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class IconLabelParentLayoutVM : ItemViewModel() {

    @JvmField var iconLabelData : IconLabelData? = null

    fun getIconLabelAt(position: Int): IconLabelModel? {
        // A null anywhere in the chain counts as size 0, which yields null; for example, with 3
        // models, positions 0 to 2 return items and 3 returns null.
        return if (iconLabelData?.iconLabelListData?.iconLabelModel?.size ?: 0 > position) {
            iconLabelData?.iconLabelListData?.iconLabelModel?.get(position)
        } else null
    }

    override fun setItem(item: Any?) {
        iconLabelData = item as IconLabelData
        notifyChange()
    }

}
