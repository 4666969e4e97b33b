/*
 * Recycler view item wrapping gold state data; corner radius defaults to 0, enabled to true, state
 * background to null.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class GoldCardRVData(
    var data: OrderGoldStateData,
    val cornerRadius: Float = 0f,
    val enabled: Boolean = true,
    val stateBgColorData: ColorData? = null
) : UniversalRvData
