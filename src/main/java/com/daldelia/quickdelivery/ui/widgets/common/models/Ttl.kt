package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cache lifetimes in seconds: past soft a cached response is refreshed in the background, past hard
 * it is no longer served.
 */
data class Ttl(
    @Expose @SerializedName("soft") val soft: Int? = null,
    @Expose @SerializedName("hard") val hard: Int? = null
) : Serializable
