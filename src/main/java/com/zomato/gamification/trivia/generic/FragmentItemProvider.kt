/*
 * Feeds a grid layout manager the fragment adapter's item at a position, or null when no adapter
 * is set.
 */
package com.zomato.gamification.trivia.generic

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class FragmentItemProvider(val fragment: TriviaGenericFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
