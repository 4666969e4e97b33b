/*
 * Turns a price into display text with an optional currency placed before or after it. Whole
 * values drop the decimals and others keep two places; 12.0 gives "12" and 12.5 gives "12.50". A
 * blank currency is omitted, so 12.5 with "$" in front gives "$12.50".
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils

import java.text.DecimalFormat
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

object PriceFormatUtils {
    /**
     * DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
     * separator follows the device locale.
     */
    private val WHOLE_PRICE_FORMAT = DecimalFormat("0.##")
    private val DECIMAL_PRICE_FORMAT = DecimalFormat("0.00")

    @JvmStatic
    fun formatPrice(price: Double, currency: String?, currencyAtEnd: Boolean): String {
        val isWholeNumber = price % 1 == 0.0
        val format = if (isWholeNumber) WHOLE_PRICE_FORMAT else DECIMAL_PRICE_FORMAT
        val formattedAmount = try {
            format.format(price)
        } catch (e: Exception) {
            calvizoCommonsKitCallback.logAndPrintException(e)
            // If formatting fails, the error is logged and plain toString is used, so 12.5 becomes
            // "12.5" with no trailing zero.
            if (isWholeNumber) price.toInt().toString() else (Math.round(price * 100.0) / 100.0).toString()
        }
        // A blank currency is dropped; any other value is used untrimmed.
        val validCurrency = currency?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() } ?: ""
        return if (currencyAtEnd) {
            "$formattedAmount${validCurrency}"
        } else {
            "${validCurrency}$formattedAmount"
        }
    }

    @JvmStatic
    fun formatInteger(number: Int, currency: String?, currencyAtEnd: Boolean): String {
        val formattedAmount = number.toString()
        val validCurrency = currency?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() } ?: ""
        return if (currencyAtEnd) {
            "$formattedAmount$validCurrency"
        } else {
            "$validCurrency$formattedAmount"
        }
    }
}
