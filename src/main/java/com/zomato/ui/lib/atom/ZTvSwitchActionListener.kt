package com.zomato.ui.lib.atom

import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText

/**
 * Told by TvSwitchWithEndButton of a segment tap (the new position, the other one, the data) and of
 * a tap on its end button.
 */
interface ZTvSwitchActionListener {
    fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText)

    fun onEndButtonClick(data: ZTvSwitchDataWithEndText?) {}
}
