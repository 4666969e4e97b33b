/*
 * Serializable Gson model for the OTP input: the expected length, button data, a type string and
 * an integer waiting time, each null when its key is missing.
 */
package com.application.zomato.otpBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class OtpSnippetData(
    @SerializedName("length")
    @Expose
    val length: Int? = null,
    @SerializedName("button_data")
    @Expose
    val otpButtonData: ButtonData? = null,
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("waiting_time")
    @Expose
    val waitingTime : Int?=null
) : Serializable
