package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stepper state of an item: the texts under it and when disabled, whether it hides and
 * whether it takes taps.
 */
open class StepperObject(
    @SerializedName("bottom_text") @Expose val bottomText: String? = null,
    @SerializedName("disabled_text") @Expose val disabledText: String? = null,
    @SerializedName("should_hide") @Expose val shouldHide: Boolean? = null,
    @SerializedName("is_active") @Expose val isActive: Boolean? = null,
) : Serializable
