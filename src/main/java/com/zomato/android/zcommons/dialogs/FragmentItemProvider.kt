/*
 * Lets the grid layout manager look up the item at a position in the given fragment's adapter.
 */
package com.zomato.android.zcommons.dialogs

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class FragmentItemProvider(private val fragment: ZBlurDialogFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int) = with(fragment) { adapter.getItem(position) }
}
