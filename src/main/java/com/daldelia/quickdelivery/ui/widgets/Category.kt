/*
 * Holds one category that Gson reads from the JSON keys deeplink, id, image and name; any absent
 * key stays null.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose @SerializedName("deeplink") val deeplink: String?,
    @Expose @SerializedName("id") val id: Int?,
    @Expose @SerializedName("image") val image: String?,
    @Expose @SerializedName("name") val name: String?
)
