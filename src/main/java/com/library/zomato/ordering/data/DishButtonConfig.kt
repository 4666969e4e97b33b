/*
 * Configures a dish button with its label text and a nullable flag for hiding the stepper, so null
 * stays distinct from false.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DishButtonConfig(
    @Expose
    @SerializedName("button_text")
    val buttonText: String? = null,
    @Expose
    @SerializedName("should_hide_stepper")
    val shouldHideStepper: Boolean? = null
): Serializable
