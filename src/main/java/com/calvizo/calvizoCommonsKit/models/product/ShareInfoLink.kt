/*
 * Gson-mapped holder for one optional deep link string, read from the JSON key "deeplink".
 */
package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareInfoLink(
    @SerializedName("deeplink") @Expose val deeplink: String? = null
) : Serializable
