/*
 * Lets a grid layout manager read the item at a position from the fragment's adapter, which must
 * already be set.
 */
package com.library.zomato.ordering.preferences.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class UserPreferenceItemProvider(
    val fragment: UserPreferenceBottomSheetFragment
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter!!.getItemOrNull(position)
    }
}
