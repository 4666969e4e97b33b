/*
 * Extends InputTextData with tip-entry settings: an optional right button, plus minimum and
 * maximum limits. Each limit comes both as a bare Int and as TipLimitData, which has its own
 * amount and error text.
 */
package com.zomato.ui.lib.data.ztiptagview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.inputtext.InputTextData

/**
 * isVisible has no Gson annotations and defaults to false, while every other field is nullable and
 * stays null when its key is absent.
 */
data class ZTipInputTextData(
        @SerializedName("right_button")
        @Expose
        val rightButton: ZCustomTipButtonData? = null,
        @SerializedName("max_tip_limit")
        @Expose
        val maxTipLimit: Int? = null,
        @SerializedName("min_tip_limit")
        @Expose
        val minTipLimit: Int? = null,
        @SerializedName("max_tip_limit_data")
        @Expose
        val maxTipLimitData: TipLimitData? = null,
        @SerializedName("min_tip_limit_data")
        @Expose
        val minTipLimitData: TipLimitData? = null,

        var isVisible: Boolean = false
) : InputTextData()
