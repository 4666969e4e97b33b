/*
 * Serializable launch arguments for the rewards screen: a page type and a mutable post body, both
 * nullable and Gson-mappable.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HCRewardsInitModel(
    @Expose @SerializedName("page_type") val pageType: String? = null,
    @Expose @SerializedName("post_body") var postBody: String? = null
) : Serializable
