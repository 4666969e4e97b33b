/*
 * Request body for saving a shared address, written by Gson with the JSON keys hash and tag_text.
 */
package com.application.zomato.location.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SharedAddressSavedRequest(
    @SerializedName("hash") @Expose val addressHash: String?,
    @SerializedName("tag_text") @Expose val tagText: String?
) : Serializable
