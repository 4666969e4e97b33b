package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantLocation
import java.io.Serializable

/**
 * Restaurant meta data of the restaurant page response: the name and subtitle of the header, the
 * location, the phone numbers and the photo counts.
 */
data class RestaurantMetaData(
    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("header_subtitle")
    val headerSubtitle: String? = null,

    @Expose
    @SerializedName("location")
    val location: RestaurantLocation? = null,

    @Expose
    @SerializedName("res_phone_numbers")
    val resPhoneNumbers: String? = null,

    @Expose
    @SerializedName("photos_meta_data")
    val photosMetaData: PhotosMetaData? = null
) : Serializable {

    /**
     * Photo album summaries; all covers every photo of the restaurant.
     */
    data class PhotosMetaData(
        @Expose
        @SerializedName("all")
        val all: PhotoAlbum? = null
    ) : Serializable
}
