/*
 * Gson model for the OTP bottom sheet: title, subtitle, the OTP input snippet, bottom and dismiss
 * buttons and a postback string, with tracking fields inherited from BaseTrackingData.
 */
package com.application.zomato.otpBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BottomButtonData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every property is nullable with a null default, so keys missing from the JSON stay null. The
 * Kotlin names need not match the JSON keys, as with postParams, which is read from
 * postback_params.
 */
data class OtpBottomSheetData(
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: BottomButtonData? = null,
    @SerializedName("otp_snippet_data")
    @Expose
    val otpSnippetData: OtpSnippetData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("postback_params")
    @Expose
    val postParams: String? = null,
    @SerializedName("dismiss_data")
    @Expose
    val dismissData: ButtonData? = null
) : BaseTrackingData()
