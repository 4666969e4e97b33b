/*
 * Serializable model of an action, read by Gson: an action type, a URL, and two optional URIs
 * under the default_uri and tnc_uri keys.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Action(
    @Expose @SerializedName("default_uri") val defaultUri: String? = null,
    @Expose @SerializedName("tnc_uri") val tncUri: String? = null,
    @Expose @SerializedName("type") val type: String? = "",
    @Expose @SerializedName("url") val url: String? = "",
) : Serializable
