/*
 * Groups InfoRailType3 items with a Float visibleCards, which allows fractional counts.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InfoRailType3RendererData(
    val visibleCards: Float?,
    val data: List<InfoRailType3>? = null
) : UniversalRvData
