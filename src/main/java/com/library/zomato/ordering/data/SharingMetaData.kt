/*
 * Carries sharing text; ar_share_post_body is its only field and may be null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SharingMetaData(
    @Expose @SerializedName("ar_share_post_body") val arSharePostBody :String? = null
) : Serializable
