/*
 * Extends ButtonData with a dismiss flag and an optional dismiss label for a custom tip button.
 */
package com.zomato.ui.lib.data.ztiptagview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

data class ZCustomTipButtonData(
        var dismiss: Boolean = false,
        @SerializedName("dismiss_button_text")
        @Expose
        var dismissText: String? = null) : ButtonData()
