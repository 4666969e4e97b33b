package com.zomato.dining.zomatoPayV3

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat

internal class AmountInputFilter(
    private val format: DecimalFormat,
    private val fixLeadingDot: Boolean,
    private val maxValue: Long?
) : InputFilter {

    var fractionDigits: Int
    var beforeDecimal = true
    var groupingSeparator = ','
    var decimalSeparator = '.'
    var currentText: CharSequence = ""
    private var decimalFound: Boolean

    init {
        fractionDigits = 0
        decimalFound = false
    }

    // scenarios to do with decimal
    // 1. not typed number more than fraction digit and not typed fraction anywhere
    // 2. single fraction allowed

    override fun filter(
        newSequence: CharSequence?,
        start: Int,
        end: Int,
        destSequence: Spanned?,
        destinationStartPosition: Int,
        destinationEndPosition: Int
    ): CharSequence {
        // Per-call state is reset here because the filter instance is reused for every keystroke,
        // so counts from the previous edit must not leak in.
        beforeDecimal = true
        decimalFound = false
        fractionDigits = 0

        // Symbols come from the format's locale; the fallbacks are swapped relative to the usual
        // pair and only apply when the format has no symbols.
        groupingSeparator = format.decimalFormatSymbols?.groupingSeparator ?: '.'
        decimalSeparator = format.decimalFormatSymbols?.decimalSeparator ?: ','

        currentText = newSequence ?: ""

        // A decimal separator typed into an empty field is accepted as is, before any other check.
        if (currentText.firstOrNull() == decimalSeparator && (destSequence != null && destSequence.isEmpty())) {
            return currentText
        }
        // With fixLeadingDot, a typed '.' is replaced by the locale's decimal separator.
        if (fixLeadingDot && currentText.firstOrNull() == '.') {
            currentText = decimalSeparator.toString()
        }

        // Counts digits after the existing separator; grouping separators are skipped so "1,234.5"
        // gives one fraction digit.
        destSequence?.let { dest ->
            for (position in 0 until dest.length) {
                val c = dest[position]
                if (c == decimalSeparator || c == groupingSeparator) {
                    if (c == decimalSeparator) {
                        decimalFound = true
                        beforeDecimal = false
                    }
                } else if (!beforeDecimal) {
                    fractionDigits++
                }
            }
        }

        // Check if the amount is more than max
        maxValue?.let {
            try {
                // Commas are stripped before parsing, so "1,20" plus "0" becomes 1200; any text
                // with a decimal point fails to parse and skips the max check.
                val enteredValue =
                    (("" + destSequence?.subSequence(0, destinationStartPosition) +
                        newSequence?.subSequence(start, end) +
                        destSequence?.subSequence(destinationEndPosition, destSequence?.length ?: 0))
                        .replace(",", "")).toLong()
                if (enteredValue > it) {
                    return ""
                }
            } catch (e: NumberFormatException) {
                // do nothing
            }
        }

        // Only one decimal separator may exist in the field.
        if (currentText.firstOrNull() == decimalSeparator && decimalFound) {
            // user has entered decimalSeparator and we have found 1 already
            return ""
        }
        // check number of digits after the separator
        if (fractionDigits >= 2) {
            // user has entered a digit after we have found 2 already
            return ""
        }
        return currentText
    }
}
