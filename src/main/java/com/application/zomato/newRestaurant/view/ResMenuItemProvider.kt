/*
 * Gives the span grid layout manager the item at a position in the activity's primary adapter, or
 * null when that adapter is missing.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ResMenuItemProvider(val activity: ResMenuCartActivity): SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return activity.adapter?.getItemOrNull(position)
    }
}
