/*
 * Lets the grid layout manager see the adapter item at a position, returning null when the
 * fragment has no adapter or the position has no item.
 */
package com.application.zomato.brandreferral.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class BrandReferralItemProvider(val fragment: BrandReferralFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    
    override fun getItemAtPosition(position: Int): Any? {
        val adapter = fragment.adapter
        return adapter?.getItemOrNull(position)
    }
}
