package com.zomato.ui.atomiclib.utils.rv.helper

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The real span count is the LCM of 1..spanCount, so that every section count up to spanCount
 * divides the row evenly. The default of 4 gives 12.
 */
open class SpanLayoutConfigGridLayoutManager @JvmOverloads constructor(
    context: Context?, spanCount: Int = 4, orientation:Int = GridLayoutManager.VERTICAL,
    itemAtPositionProvider: ItemAtPositionProvider? = null
) : GridLayoutManager(context,
        lcm(spanCount),
        orientation,
        false
) {

    /**
     * Nothing shown changes this flag, so scrolling is left to the superclass.
     */
    var scrollEnabled = true

    /**
     * The same, for callers that name the item provider spanLayoutConfigProvider.
     */
    constructor(
        context: Context?,
        spanLayoutConfigProvider: ItemAtPositionProvider?,
        spanCount: Int = 4,
        orientation: Int = GridLayoutManager.VERTICAL
    ) : this(context, spanCount, orientation, spanLayoutConfigProvider)

    init {
        spanSizeLookup = ItemSpanLookup(itemAtPositionProvider, lcm(spanCount))
    }

    /** The span size of the item at position (out of the real span count); null outside the items. */
    fun getSpanSizeForAdapterPosition(position: Int): Int? =
        if (position in 0 until itemCount) spanSizeLookup.getSpanSize(position) else null

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    companion object {
        /**
         * Get Greatest Common Divisor of two number.
         */
        private fun gcd(a: Int, b: Int): Int {
            // Euclid's algorithm. Example: gcd(12, 5) becomes gcd(5, 2), then gcd(2, 1), which
            // returns 1.
            return if (a % b != 0) gcd(b, a % b) else b
        }

        /**
         * Get Least Common Multiple of all numbers from 1 to n.
         */
        private fun lcm(n: Int): Int {

            // Example for n=4: 1, then 2, then 6, then 12. This overflows Int for large n.
            var result = 1
            for (i in 1..n) {
                val gcd = gcd(result, i)
                result = result * i / gcd
            }
            return result
        }
    }


    /*
    * Provides the item at a position so that its span can be looked up
    */
    fun interface ItemAtPositionProvider {

        fun getItemAtPosition(position: Int): Any?

    }

    /*
    * Class that supports Grid Layout with Span Layout view-type mixed
    */
    private class ItemSpanLookup(
        val itemAtPositionProvider: ItemAtPositionProvider?,
        val defaultSpan: Int = lcm(4)
    ) :
        GridLayoutManager.SpanSizeLookup() {
        /**
         * Items without a SpanLayoutProvider, including positions where the provider is null, take
         * the full row width.
         */
        override fun getSpanSize(position: Int): Int {
            val provider = (itemAtPositionProvider?.getItemAtPosition(position))
            return if (provider is SpanLayoutProvider) {
                provider.getItemSpan(defaultSpan)
            } else {
                defaultSpan
            }
        }

    }

}
