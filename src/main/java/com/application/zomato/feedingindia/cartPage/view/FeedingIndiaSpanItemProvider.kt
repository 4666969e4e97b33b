/*
 * Lets the span-config grid layout manager look up the fragment adapter's item at a position,
 * which may be null.
 */
package com.application.zomato.feedingindia.cartPage.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class FeedingIndiaSpanItemProvider(private val fragment: FeedingIndiaCartFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.getItemOrNull(position)
}
