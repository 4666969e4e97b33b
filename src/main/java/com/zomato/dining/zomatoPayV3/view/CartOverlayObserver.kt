/*
 * Drives the cart fragment's overlays and a location fetch from observed values, with kind
 * choosing the branch. Kind 0 shows or hides a text overlay, 1 feeds a Nitro overlay and decides
 * whether the list and its background stay, and any other kind ignores the value and starts a
 * location fetch. The fetch adds the fragment's view model as a location listener before calling
 * fetchLocation, so the listener is in place before the request begins.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class CartOverlayObserver(val cartFragment: ZomatoPayV3CartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> (t as ZTextData?).let { zTextData ->
                cartFragment.binding?.apply {
                    // A null value hides the overlay container and sets the title to the black
                    // color. A non-null value shows it, puts the text in the subtitle and sets the
                    // title to white. Colors change only while the fragment has a context.
                    if (zTextData == null) {
                        overlayContainer.visibility = View.GONE
                        cartFragment.context?.also { context ->
                            titleText.setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
                        }
                    } else {
                        overlayContainer.visibility = View.VISIBLE
                        ViewUtils.setTextData(subtitleText, zTextData)
                        cartFragment.context?.also { context ->
                            titleText.setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
                        }
                    }
                }
            }
            1 -> (t as NitroOverlayData).let { data ->
                (cartFragment.binding?.nitroOverlay as? BaseNitroOverlay)?.setItem(data)
                cartFragment.binding?.apply {
                    // Overlay type 1 clears the cart list and hides its background
                    if (data.overlayType == 1) {
                        cartFragment.universalAdapter.clearItems()
                        overlayBackground.visibility = View.GONE
                    } else {
                        overlayBackground.visibility = View.VISIBLE
                    }
                }
            }
            
            else -> cartFragment.apply {
                if (isAdded) {
                    val hostActivity = activity
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        // fetchLocation takes the host activity, which is why the fetch runs only
                        // while the fragment is added and its activity is live.
                        LocationHelper.getInstance().addLocationListener(viewModel)
                        LocationHelper.getInstance().fetchLocation(hostActivity, false)
                    }
                }
            }
        }
    }
}
