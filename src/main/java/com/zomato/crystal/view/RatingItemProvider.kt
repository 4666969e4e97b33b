/*
 * Lets the grid layout manager fetch the rating sheet's adapter item at a position, giving null
 * when the sheet has no adapter.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class RatingItemProvider(val sheet: RiderRatingBottomSheet) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(currentPosition: Int): Any? = sheet.adapter?.getItemOrNull(currentPosition) as UniversalRvData?
}
