package com.library.zomato.ordering.home

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HomeListLayoutManager(ctx: Context, spanLookup: HomeItemProvider):
    SpanLayoutConfigGridLayoutManager(ctx, 12, itemAtPositionProvider = spanLookup) {
    /**
     * Uses a 12-column grid whose spans come from the given span config.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        // Turns off predictive item animations and with them the pre-layout pass.
        return false
    }
}
