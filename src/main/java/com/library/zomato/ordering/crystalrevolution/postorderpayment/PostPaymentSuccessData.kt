/*
 * Holds an optional title and subtitle, both null by default, which Gson reads from the matching
 * JSON keys; it can be passed around as Serializable.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostPaymentSuccessData(
    @Expose @SerializedName("title")
    val title: String? = null,

    @Expose @SerializedName("subtitle")
    val subtitle: String? = null,
) : Serializable {
    override fun toString(): String {
        return "PostPaymentSuccessData(title=$title, subtitle=$subtitle)"
    }
}
