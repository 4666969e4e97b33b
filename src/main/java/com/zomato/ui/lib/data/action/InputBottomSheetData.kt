/*
 * Bundles the header, bottom button and text field of an input bottom sheet, parsed from JSON by
 * Gson.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.textfield.TextFieldData

import java.io.Serializable

/**
 * header also accepts the "header_data" key, and every field defaults to null, so Kotlin callers
 * may pass any subset.
 */
data class InputBottomSheetData(
    @SerializedName(value = "header", alternate = ["header_data"]) @Expose val header: HeaderData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("text_field") @Expose val textFieldData: TextFieldData? = null) : Serializable
