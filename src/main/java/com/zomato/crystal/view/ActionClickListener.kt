/*
 * Handles a click on a map button in two steps. When the map view has a camera listener, it passes
 * the button's action to the view model of the listener's target, with no callback. It then
 * records the click through the shared tracking provider, unless the button disables click
 * tracking.
 */
package com.zomato.crystal.view

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ActionClickListener(val mapView: CrystalMapView, val actionItemData: ActionItemData, val buttonData: ButtonData) : View.OnClickListener {
    override fun onClick(v: View?) {
        mapView.cameraListener?.let { fragment ->
            val crystalFragment = fragment.target as CrystalTopFragmentV2
            val viewModel = crystalFragment.viewModel
            viewModel?.handleMapAction(actionItemData, callback = null)
        }
        if (!buttonData.disableClickTracking()) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let { provider ->
                provider.trackingProvider?.trackClick(buttonData)
            }
        }
    }
}
