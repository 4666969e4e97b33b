package com.zomato.ui.atomiclib.data.radiobutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of radio buttons laid out in a row.
 */
open class RadioButtonLayoutData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("items") @Expose val items: List<RadioButtonData>? = null,
) : Serializable
