/*
 * Lets the span-config grid layout manager fetch the adapter item at a position. The ?. call
 * returns null when the fragment has no adapter.
 */
package com.library.zomato.ordering.leaderboard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class LeaderBoardItemProvider(private val fragment: LeaderBoardFragment) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
