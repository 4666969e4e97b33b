/*
 * Holds the data for one row. setItem stores the bound item, throws a cast error for any other
 * type, and then calls notifyChange.
 */
package com.application.zomato.user.cover.viewmodel

import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ImageSelectionItemViewModel(val listener: ImageSelectionListener?) : ItemViewModel() {
    var item: ImageSelectionData? = null
    interface ImageSelectionListener{
        fun onImageSelected(imageSelectionData: ImageSelectionData)
    }
    override fun setItem(data: Any?) {
        item = data as ImageSelectionData?
        notifyChange()
    }
}
