/*
 * Serializable expiry data read by Gson: an untyped tag list and a Ttl. Both are nullable and
 * default to null.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Expiry(
    @Expose @SerializedName("tags") val tags: List<Any>? = null,
    @Expose @SerializedName("ttl") val ttl: Ttl? = null
) : Serializable
