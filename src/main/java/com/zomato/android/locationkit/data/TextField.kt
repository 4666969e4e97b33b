package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A text input of the address form: its current value, placeholder, help and error texts, input
 * type ("number" or text) and whether it may be left empty or is shown disabled.
 */
data class TextField(
    @SerializedName("value") @Expose var value: TextData? = null,
    @SerializedName("placeholder") @Expose val placeholder: TextData? = null,
    @SerializedName("help_text") @Expose val helpText: TextData? = null,
    @SerializedName("error_text") @Expose val errorText: TextData? = null,
    @SerializedName("input_type") @Expose val inputType: String? = null,
    @SerializedName("is_optional") @Expose val isOptional: Boolean? = null,
    @SerializedName("is_inactive") @Expose val isInactive: Boolean? = null
) : Serializable
