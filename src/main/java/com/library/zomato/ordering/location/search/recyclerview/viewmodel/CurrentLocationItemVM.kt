/*
 * Holds the current-location row's data for binding: setItem casts the bound object, stores it and
 * calls notifyChange so bound views refresh, while the click listener is fixed at construction.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.view.View
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemDataV2
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class CurrentLocationItemVM(val onClickListener: View.OnClickListener) : ItemViewModel() {

    var currentLocationData: CurrentLocationItemDataV2? = null

    override fun setItem(any: Any?) {
        val item = any as CurrentLocationItemDataV2?
        currentLocationData = item
        notifyChange()
    }
}
