/*
 * Holds tracking fields that Gson maps to the snake_case JSON keys shown; every field is mutable,
 * nullable and stays null unless set or present.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModifierGroupCtlTrackingData(
    @SerializedName("ctl_id")
    @Expose
    var ctlId: String? = null,

    @SerializedName("is_image_on_sheet")
    @Expose
    var isImageOnSheet: Boolean? = null,

    @SerializedName("price")
    @Expose
    var price: String? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null
) : Serializable
