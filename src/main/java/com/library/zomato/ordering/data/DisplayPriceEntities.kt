/*
 * Holds optional prefix, subtitle and suffix texts for showing a price.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * As a plain class, not a data class, it compares by identity.
 */
class DisplayPriceEntities : Serializable {
    @Expose
    @SerializedName("prefix")
    var prefixText: TextData? = null

    @Expose
    @SerializedName("subtitle1")
    var subtitle1Data: TextData? = null

    @Expose
    @SerializedName("suffix")
    var suffixText: TextData? = null
}
