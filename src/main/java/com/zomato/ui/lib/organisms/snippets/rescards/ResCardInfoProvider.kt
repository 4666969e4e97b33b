package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.map.MapData

/**
 * Card data with a multi tag and map data.
 */
interface ResCardInfoProvider : MultiTagCardData {
    val mapData: MapData?
}
