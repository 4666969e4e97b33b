/*
 * The outer envelope of the rewards reply: a status, a message, and the HCRewardsResponse that
 * HCRewardsRepo unwraps.
 */
package com.zomato.gamification.handcricket.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HCRewardsResponseWrapper(
    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("response")
    val response: HCRewardsResponse? = null,
): Serializable {
    /**
     * The nested response is printed through its own toString override.
     */
    override fun toString(): String {
        return "HCRewardsResponseWrapper(status=$status, message=$message, response=$response)"
    }
}
