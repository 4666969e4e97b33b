/*
 * Click listener that passes the bound action item to the map view's helper, if one is set. It
 * then reports the click with the button data, unless that data turns off click tracking.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ActionClickListener(
    val mapView: CrystalMapView,
    val actionItemData: ActionItemData,
    val buttonData: ButtonData
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val crystalMapView = mapView
        val itemData = actionItemData
        val trackingData = buttonData
        val helper = crystalMapView.mapHelper
        if (helper != null) {
            helper.onActionItemSelected(itemData)
        }
        if (!trackingData.disableClickTracking()) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(trackingData, null)
        }
    }
}
