package com.zomato.android.zcommons.aerobar

/**
 * For info-only aero bars: the right (close) action removes the bar; other taps do nothing.
 */
class DefaultAeroBarClickListener : AeroBarClickListener {
    override fun onRightActionClicked(data: AeroBarData) {
        AeroBarManager.instance.removeAeroBar(data)
    }
}
