/*
 * Holds an image row's data: setItem casts the bound object to ImageItemData (null clears it),
 * stores it and calls notifyChange to refresh bound views.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import com.library.zomato.ordering.location.search.recyclerview.data.ImageItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ImageItemVM : ItemViewModel() {

    var imageItemData: ImageItemData? = null

    override fun setItem(item: Any?) {
        val data = item as ImageItemData?
        imageItemData = data
        notifyChange()
    }
}
