/*
 * Performs the same pixel-to-span conversion as the hide variant: px divided by density,
 * truncated, times span count; 90 px at density 3.0 with span 4 gives 120.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

internal class ShowChildrenSpanLambda(private val holder: NutritionalDataViewHolder) :
    kotlin.jvm.functions.Function1<Int, Long> {
    override fun invoke(px: Int): Long {
        return ((px / holder.childSection!!.resources.displayMetrics.density).toLong()) * holder.spanCount
    }
}
