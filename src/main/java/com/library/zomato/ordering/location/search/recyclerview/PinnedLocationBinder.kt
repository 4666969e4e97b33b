/*
 * Links PinnedLocationItemVM's selection callback to the view: each selected item goes straight
 * into the view's setData.
 */
package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationView
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.PinnedLocationItemVM

/**
 * Binds each pinned-locations item the view model receives into its PinnedLocationView.
 */
class PinnedLocationBinder(val view: PinnedLocationView) : PinnedLocationItemVM.ItemSelectionListener {
    override fun onItemSelected(selectedItem: PinnedLocationItemData) {
        // Redraws the whole view from the given item on every call, without diffing against the
        // previous one.
        view.setData(selectedItem)
    }
}
