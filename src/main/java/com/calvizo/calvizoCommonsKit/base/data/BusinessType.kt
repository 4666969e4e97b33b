/*
 * Business kinds parsed by Gson: the JSON value "o2" maps to DELIVERY and "takeaway" maps to
 * TAKEAWAY.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class BusinessType {
    @Expose
    @SerializedName("o2")
    DELIVERY,

    @Expose
    @SerializedName("takeaway")
    TAKEAWAY
}
