package com.zomato.android.zcommons.utils

import java.util.Locale
import kotlin.math.roundToLong

object PriceUtils {

    /** Whole amounts drop the decimals (120.0 -> "120"); others keep two (120.5 -> "120.50"). */
    @JvmStatic
    fun formatPrice(amount: Double): String =
        if (amount != amount.roundToLong().toDouble()) String.format(Locale.ENGLISH, "%.2f", amount) else amount.roundToLong().toString()
}
