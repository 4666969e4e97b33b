/*
 * Turns a number into display text by scaling it by factor (1 when missing), rounding to roundOff
 * decimals and putting the result in place of the @@ marker in display.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.logging.ExceptionLogger
import java.io.Serializable

data class Formatter(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("round_off")
    @Expose
    val roundOff: Int? = null,
    @SerializedName("display")
    @Expose
    val display: String? = null,
    @SerializedName("factor")
    @Expose
    val factor: Double? = null
) : Serializable {

    fun getFormattedDisplayString(inputValue: Double): String {
        var modifiedString = ""
        val intermediateInputValue: Double = inputValue * (factor ?: 1.0)
        try {
            // With no roundOff, no display, a blank number or any exception, the result is an
            // empty string; String.format follows the default locale.
            val modifiedValue = roundOff?.run { String.format("%.${roundOff}f", intermediateInputValue) }
            display?.run {
                modifiedString = run {
                    // Example: factor 0.01, roundOff 2, display "Rs @@" and input 12345 give "Rs
                    // 123.45".
                    if (modifiedValue.isNullOrBlank()) null else this
                }?.replace(TO_BE_REPLACED, modifiedValue!!) ?: modifiedString
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
        }

        return modifiedString
    }

    companion object {
        const val TO_BE_REPLACED = "@@"
    }
}
