/*
 * Lets the span grid layout manager fetch the item at an adapter position, reading it from the
 * fragment's universalAdapter at call time.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanItemProvider(
    val fragment: TrBookingFragment
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): Any? = fragment.universalAdapter.getItem(position)

}
