/*
 * Gson model for the footer block. It holds the buttons read from the vertical_buttons key. A
 * missing key leaves the list null, and single entries may also be null.
 */
package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class POCFooterData(
    @SerializedName("vertical_buttons") @Expose
    val verticalButtons: List<ButtonData?>? = null) : Serializable
