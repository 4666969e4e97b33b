package com.application.zomato.bookmarks.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A value sent under selectedKey while its row is picked, and under unselectedKey otherwise.
 */
data class KeyValuePair(
    @Expose @SerializedName("selected_key") val selectedKey: String? = null,
    @Expose @SerializedName("unselected_key") val unselectedKey: String? = null,
    @Expose @SerializedName("value") val value: String? = null
) : Serializable
