/*
 * Serializable click-action payload holding the "tab_id" value, which stays null when absent.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CrystalDeliveryRatingClickActionData(
        @SerializedName("tab_id")
        @Expose
        val tabId: String? = null
) : Serializable
