package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson does not run Kotlin default expressions, so affixBoolean may stay false after parsing even
 * for a suffix affix.
 */
data class Currency(
    @SerializedName("affix") @Expose private var affix : String? = null,
    @SerializedName("symbol") @Expose var symbol: String? = null,
    // True when the symbol goes after the amount
    val affixBoolean: Boolean = affix == "suffix"
)
