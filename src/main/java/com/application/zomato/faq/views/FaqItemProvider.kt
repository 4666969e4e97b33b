/*
 * Lets a span-configured grid layout manager look up the FAQ fragment's item at a given position.
 */
package com.application.zomato.faq.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider

class FaqItemProvider(private val fragment: GenericFaqFragment) : ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        // Returns null when the fragment has no adapter yet.
        return fragment.getAdapter()?.getItemOrNull(position)
    }
}
