package com.zomato.karma.uniqueHash

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The hashes this device holds across the company's apps, with its advertising id.
 */
@Keep
data class UniqueHashBody(
    @Expose @SerializedName("google_ad_id") val googleAdId: String?,
    @Expose @SerializedName("tenant") val tenant: String,
    @Expose @SerializedName("unique_hashes") val listOfUniqueHashes: List<String>
)
