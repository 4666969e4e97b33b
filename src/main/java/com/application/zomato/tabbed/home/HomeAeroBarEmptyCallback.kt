/*
 * Minimal aero bar listener: action and body taps open the item's deeplink with its params, and
 * every other event is ignored.
 */
package com.application.zomato.tabbed.home

import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarListHandler

class HomeAeroBarEmptyCallback : AeroBarClickListener {
    override fun onActionButtonClicked(data: AeroBarData) {
        AeroBarHelper.openDeeplinkWithParams(data, data.deeplink)
    }

    override fun onAeroBarClicked(data: AeroBarData) {
        AeroBarHelper.openDeeplinkWithParams(data, data.deeplink)
    }

    /**
     * Unlike HomeAeroBarCallback, dismiss shows no confirmation dialog and clears nothing.
     */
    override fun onDismissClicked(data: AeroBarData) {
        /*no-op*/
    }

    override fun onVisibilityChanged(data: AeroBarData?, flag: Boolean) {
        /*no-op*/
    }

    /**
     * Compound-button taps are neither tracked nor opened here.
     */
    override fun onCompoundButtonClicked(data: AeroBarData) {
        /*no-op*/
    }

    override fun onPositionChanged(data: AeroBarData?, position: Int) {
        /*no-op*/
    }

    override fun onListChanged(list: ArrayList<*>?, position: Int, callback: AeroBarListHandler.AnimationCallback?) {
        /*no-op*/
    }

}
