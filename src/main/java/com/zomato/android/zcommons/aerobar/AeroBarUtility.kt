package com.zomato.android.zcommons.aerobar

/**
 * Fills a standalone aero bar (outside the home pager) from the aero bar data the manager holds.
 */
object AeroBarUtility {

    /**
     * Binds the bar at the manager's current stack position (the first one when that position is
     * out of range), with its clicks sent to aeroBarListener. Nothing is bound when no bar is held.
     */
    fun populateAeroBarData(aeroBarWrapper: AeroBarDataListener, aeroBarListener: AeroBarClickListener?) {
        val aeroBars = AeroBarManager.instance.aeroBarDataArrayList
        val data = aeroBars.getOrNull(AeroBarManager.instance.stackPosition) ?: aeroBars.firstOrNull() ?: return
        data.setAeroBarClickListener(aeroBarListener)
        aeroBarWrapper.bindData(data)
    }
}
