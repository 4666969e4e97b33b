package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Interface that defines the span layout provider.
 */
interface SpanLayoutProvider {

    /**
     * Span layout config
     */
    var spanLayoutConfig: SpanLayoutConfig?

    /**
     * Return the span for the item. By default the given span count is divided
     * by the layout section count, when one is set.
     *
     * @param spanCount
     * @return
     */
    fun getItemSpan(spanCount: Int): Int {
        // With spanCount 6 and layoutSectionCount 3 the item takes 2 spans. A count of 0 throws
        // ArithmeticException; non-divisible counts truncate (7 / 2 gives 3).
        var calculatedSpan = spanCount
        spanLayoutConfig?.layoutSectionCount?.let {
            calculatedSpan /= it
        }
        return calculatedSpan
    }
}
