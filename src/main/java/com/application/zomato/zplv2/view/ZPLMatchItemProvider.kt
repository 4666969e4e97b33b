/*
 * Supplies the grid layout manager with the fragment adapter's item at a position, or null when
 * the adapter is null.
 */
package com.application.zomato.zplv2.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ZPLMatchItemProvider(private val fragment: ZPLMatchFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter?.getItemAt(position) as UniversalRvData?
    }

}
