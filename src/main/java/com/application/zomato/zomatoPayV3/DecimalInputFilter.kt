/*
 * Filters typing and pasting into an amount field: an insertion is accepted by returning the text,
 * which may be rewritten, and rejected by returning an empty string. Each call rescans the
 * existing text for a decimal separator and counts the digits after it, then checks the resulting
 * value against an optional cap. The scan state lives in fields but is reset at the start of every
 * call, so nothing carries over between edits.
 */
package com.application.zomato.zomatoPayV3

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat

class DecimalInputFilter(
    private val decimalFormat: DecimalFormat, private val replaceDotWithDecimalSeparator: Boolean,
    private val maxValue: Long?) : InputFilter {
    private var isIntegerPart: Boolean = true
    private var hasDecimalSeparator: Boolean = false
    private var decimalDigitCount: Int = 0
    private var groupingSeparator: Char = ','
    private var decimalSeparator: Char = '.'
    private var filteredText: CharSequence = ""
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        isIntegerPart = true
        hasDecimalSeparator = false
        decimalDigitCount = 0

        groupingSeparator = decimalFormat.decimalFormatSymbols?.groupingSeparator ?: '.'
        decimalSeparator = decimalFormat.decimalFormatSymbols?.decimalSeparator ?: ','

        filteredText = source ?: ""

        // A decimal separator typed into an empty field passes unchanged
        if(filteredText.firstOrNull() != decimalSeparator || (dest?.isEmpty() != true)) {
            // With replacement on, an insertion starting with '.' is swapped as a whole for the
            // locale decimal separator, so typing '.' in a comma locale gives ','; any further
            // characters in that insertion are dropped.
            if(replaceDotWithDecimalSeparator && (filteredText.firstOrNull() == '.')) {
                filteredText = decimalSeparator.toString()
            }

            dest?.let {
                // Every character after the first decimal separator that is not a separator counts
                // as a decimal digit; for dest "1,234.5" with '.' as decimal the scan ends with
                // hasDecimalSeparator true and decimalDigitCount 1.
                for(i in 0 until it.length) {
                    when(val char = it[i]) {
                        decimalSeparator, groupingSeparator ->
                            if(char == decimalSeparator) {
                                hasDecimalSeparator = true
                                isIntegerPart = false
                            }
                        else -> if(!isIntegerPart) { decimalDigitCount++ }
                    }
                }
            }

            maxValue?.let {
                try {
                    val newVal = (dest ?: "").replaceRange(dstart, dend, filteredText).toString()
                    // Grouping separators are stripped and the decimal separator is read as a
                    // decimal point before comparing with maxValue. Text that is not a number
                    // fails to parse and skips the cap.
                    val longVal = newVal.replace(groupingSeparator.toString(), "")
                        .replace(decimalSeparator, '.').toBigDecimal()
                    // For maxValue 500 and dest "50", typing "1" at the end builds "501", which is
                    // larger, so the keystroke is rejected; "500" itself passes.
                    if(longVal > it.toBigDecimal()) return ""
                } catch (_: NumberFormatException) {}
            }

            // Rejects a second decimal separator and more than two decimal digits
            return when {
                filteredText.firstOrNull() == decimalSeparator && hasDecimalSeparator -> ""
                // With two decimals already present, insertions after the separator are refused
                // but those before it are not: for "12.34", dstart 5 is past index 2 and is
                // rejected, while dstart 1 can still grow the integer part.
                decimalDigitCount >= 2 && dstart > (dest?.indexOf(decimalSeparator) ?: -1) -> ""
                else -> filteredText
            }
        }

        return filteredText
    }
}
