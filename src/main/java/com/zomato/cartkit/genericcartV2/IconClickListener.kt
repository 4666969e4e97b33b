/*
 * Tracks a click with the icon's data, then hands the icon's click action to the fragment's
 * handleAction.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.data.IconData

class IconClickListener(private val iconData: IconData,private val fragment: GenericCartFragment) : View.OnClickListener {

     override fun onClick(v: View) {
         com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(iconData)
        fragment.handleAction(iconData.clickAction)
    }
}
