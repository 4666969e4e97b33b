/*
 * Gson-read icon and text that ExpandButton holds as its expanded value; either may be null.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Expanded(
    @Expose @SerializedName("icon") val icon: String?,
    @Expose @SerializedName("text") val text: String?
)
