package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tour.TourData

/**
 * The cart's curated rows, the start row of each section by section id, and the cart tour if any.
 * Empty when there is no cart.
 */
data class CuratedCartResult(
    val tourData: TourData? = null,
    val curatedList: List<UniversalRvData> = emptyList(),
    val sectionPositionMap: Map<String, Int> = emptyMap()
)
