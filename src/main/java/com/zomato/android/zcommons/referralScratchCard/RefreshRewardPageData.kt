/*
 * Serializable Gson model holding one optional post body string, read from the JSON key post_body.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefreshRewardPageData(
    @Expose @SerializedName("post_body") val postBody: String? = null
) : Serializable
