/*
 * Holds a signup payload that Gson maps from JSON: the "section-data" key fills section and
 * "status" fills status, and both stay null when absent.
 */
package com.application.zomato.red.planpage.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoldSignupData(
    @SerializedName("section-data")
    @Expose
    var section: Sections? = null,
    @SerializedName("status")
    @Expose
    var status: String? = null
) : Serializable
