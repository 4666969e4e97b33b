/*
 * Forwards a click on a map rider info window to the top fragment's view model, which handles it
 * through its interaction handler; without a view model nothing happens.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CrystalMapActionListener constructor(private val fragment: CrystalTopFragmentV2) : CrystalMapView.RiderInfoWindowClickListener {
    override fun onRiderInfoWindowClick(data: ActionItemData) {
        fragment.viewModel?.handleClickActionUsingInteractionHandler(data =  data)

    }

}
