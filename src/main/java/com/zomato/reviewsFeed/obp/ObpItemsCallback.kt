package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Receives a list of recycler items together with button data that may be null.
 */
interface ObpItemsCallback {
    fun onItemsWithButton(items: List<UniversalRvData>, buttonData: ButtonData?)
}
