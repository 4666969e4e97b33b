package com.library.zomato.ordering.searchv14

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Grid layout manager of the search result list (as home's HomeListLayoutManager): the span of
 * each row comes from the item that [itemProvider] gives for its position.
 */
class SearchLayoutManager(
    context: Context?,
    itemProvider: SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider
) : SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = itemProvider) {
    /** No predictive item animations, so there is no pre-layout pass. */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
