package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Currency(
    @SerializedName("affix") @Expose private var affix : String? = null,
    @SerializedName("symbol") @Expose var symbol: String? = null,
) {
    // True when the symbol goes after the amount
    val affixBoolean: Boolean get() = affix == "suffix"
}
