/*
 * Handles an icon tap by sending the icon's tracking through the global UI tracking provider, when
 * one is configured, and then passing the icon's click action to the cart fragment.
 */
package com.application.zomato.genericcart

import android.view.View
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider

class GenericCartIconClickListener(private val iconData: IconData, private val cartFragment: GenericCartFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { UiTrackingProvider.TrackingProviderHelper.track(it, iconData) }
        cartFragment.handleClickAction(iconData.clickAction)
    }
}
