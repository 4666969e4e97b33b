package com.zomato.commons.network.cronet

import java.util.Date

/**
 * Orders dates newest first by reversing their natural comparison.
 */
internal object LatestDateComparator : (Date, Date) -> Int {

    override fun invoke(first: Date, second: Date): Int {
        return second.compareTo(first)
    }

}
