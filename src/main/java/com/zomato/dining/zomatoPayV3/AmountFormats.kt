/*
 * Holds one shared format that groups thousands and keeps at most two decimals, rounding down; for
 * example, 1234.567 becomes 1,234.56 with comma and dot symbols.
 */
package com.zomato.dining.zomatoPayV3

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object AmountFormats {
    val amountFormat =
        DecimalFormat("##,##,##0.##", DecimalFormatSymbols.getInstance()).apply {
            roundingMode = RoundingMode.FLOOR
        }

    init {
        DecimalFormat("###,###,##0.##", DecimalFormatSymbols.getInstance()).apply {
            roundingMode = RoundingMode.FLOOR
        }
    }
}
