package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Bottom of the pay status page: an optional snackbar image and a button.
 */
data class ZPayDiningStatusPageBottomContainer(
    @Expose @SerializedName(value = "snackbar") val snackbar: ImageData? = null,
    @Expose @SerializedName(value = "button") val button: ButtonData? = null
) : Serializable
