/*
 * Gson model of a cart failure: title and subtitle text plus up to two buttons, read from the
 * "button" and "button2" keys.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Title and subtitle implement properties declared by RadiusConfigHolder; each of the four fields
 * is null when its key is missing.
 */
data class GoldCartFailureData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("button2") val button2Data: ButtonData? = null
) : RadiusConfigHolder, Serializable
