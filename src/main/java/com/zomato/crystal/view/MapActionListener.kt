/*
 * Passes clicks on the rider info window to the fragment's view model as a map action without a
 * callback, and ignores them while the view model is null.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionItemData

class MapActionListener(private val fragment: CrystalTopFragmentV2) : CrystalMapView.RiderInfoWindowClickListener {

    override fun onRiderInfoClick(actionItemData: ActionItemData) {
        fragment.viewModel?.apply { handleMapAction(actionItemData, callback = null) }
    }
}
