package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Queue payload of a shared location: the map image, the coordinates and an optional caption.
 */
class LocationMessageQueueData(
    locationImage: String?,
    @Expose @SerializedName("latitude") val latitude: Double?,
    @Expose @SerializedName("longitude") val longitude: Double?,
    @Expose @SerializedName("caption") val caption: String?,
    @Expose @SerializedName("associatedParentMessageId") val associatedParentMessageId: String? = null,
    @Expose @SerializedName("TTL") val ttl: Long? = null,
) : Serializable {
    @Expose @SerializedName("imageUrl")
    val imageUrl: String? = locationImage
}
