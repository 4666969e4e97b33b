/*
 * Lists the kinds MarkerData.type can take; Gson maps the lowercase JSON strings rider, source,
 * destination and current_location onto these constants.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MarkerType {
    @SerializedName("rider")
    @Expose
    RIDER,
    @SerializedName("source")
    @Expose
    SOURCE,
    @SerializedName("destination")
    @Expose
    DESTINATION,
    @SerializedName("current_location")
    @Expose
    CURRENT_LOCATION
}
