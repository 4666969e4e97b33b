package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "blocker_config" part of a blocker item: its id, its type (the key under which the blocker's
 * payload sits), how long a shown blocker stays suppressed (ttl, ms) and the delay (seconds)
 * before it shows.
 */
data class BlockerConfigData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("ttl") @Expose val ttl: Long? = null,
    @SerializedName("delay") @Expose val delay: Int? = null
) : Serializable
