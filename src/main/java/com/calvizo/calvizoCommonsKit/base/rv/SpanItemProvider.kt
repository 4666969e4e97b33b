/*
 * Lets the span-configured grid layout manager look up the adapter item at a position through the
 * initializer's adapter.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanItemProvider(private val initializer: BaseRecyclerViewInitializerImpl<*>) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return initializer.adapter.getItemAt(position)
    }
}
