/*
 * Carries a key, value and config id as nullable strings read from JSON for a subtitle info entry.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DisplaySubtitleInfoData(
    @SerializedName("key") @Expose val key: String? = null,
    @SerializedName("value") @Expose val value: String? = null,
    @SerializedName("config_id") @Expose val configId: String? = null
): Serializable
