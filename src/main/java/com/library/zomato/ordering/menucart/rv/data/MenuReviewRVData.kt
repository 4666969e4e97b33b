package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.menucart.models.MenuReviewItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One review card of the menu's review rail. minLinesCount is set so the cards of the rail share
 * one title height; maxReviewTextOneLineWidth is the width, in pixels, of one line of review text.
 */
class MenuReviewRVData(
    itemData: MenuReviewItemData?,
    val position: Int,
    val maxReviewTextOneLineWidth: Int
) : UniversalRvData, Serializable {
    val reviewData: MenuReviewItemData? = itemData
    var minLinesCount: Int = 1
}
