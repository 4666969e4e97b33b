package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.jumbo2.tables.EventRecord

/**
 * Analytics tracking for Gold.
 * Uses EventRecord for Jumbo2 analytics.
 */
object GoldAnalyticsTracker {

    /**
     * Tracks that gold was unlocked.
     *
     * @param resId Restaurant ID
     * @param origin Source of the action: FAB(0), card(1, 2), popup(7) or snackbar(8, 9)
     */
    @JvmStatic
    fun trackGoldUnlocked(resId: Int, itemId: Int, origin: Int, userGold: Boolean, cartCost: Double) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "O2GoldUnlocked"

        builder.firstValue = resId.toString()
        builder.secondValue = itemId.toString()
        // Origins 8 and 9 map to the same pages as 0/1 and 2/7. Unknown origins send an empty
        // string.
        builder.thirdValue = when (origin) {
            0, 1 -> "menu"
            2, 7 -> "cart"
            8 -> "menu"
            9 -> "cart"
            else -> ""
        }
        builder.fourthValue = if (userGold) "1" else "0"
        builder.fifthValue = cartCost.toString()
        builder.var6 = getSourceLabel(origin)

        builder.send()
    }

    /**
     * Tracks that gold was removed.
     *
     * @param resId Restaurant ID
     * @param origin Source of the action: FAB(0), card(1, 2), popup(7) or snackbar(8, 9)
     */
    @JvmStatic
    fun trackGoldRemoved(
        resId: Int,
        itemId: Int,
        origin: Int
    ) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = "O2GoldRemoved"

        builder.firstValue = resId.toString()
        builder.secondValue = itemId.toString()
        builder.thirdValue = when (origin) {
            0, 1 -> "menu"
            2, 7 -> "cart"
            8 -> "menu"
            9 -> "cart"
            else -> ""
        }
        builder.fourthValue = getSourceLabel(origin)
        builder.send()
    }

    /**
     * Unknown origins give an empty label, so unmatched sources are sent as "".
     */
    @JvmStatic
    fun getSourceLabel(
        origin: Int,
    ): String {
        return when (origin) {
            0 -> "fab"
            1, 2 -> "card"
            7 -> "popup"
            8, 9 -> "snackbar"
            else -> ""
        }
    }
}
