package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The data block of one review tag group; its type is the key the group's tags are filed under.
 */
data class ServerReviewTagResponseData(
        @Expose
        @SerializedName("type")
        var type: String? = null
)
