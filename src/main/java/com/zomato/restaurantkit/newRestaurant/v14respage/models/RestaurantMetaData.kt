package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantLocation
import com.zomato.zdatakit.userModals.UserRating
import java.io.Serializable

/**
 * Restaurant meta data of the restaurant page response: the name and subtitle of the header, the
 * location, the phone numbers, the photo counts, the status and the rating.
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
    val photosMetaData: PhotosMetaData? = null,

    /**
     * The restaurant's state, such as "ACTIVE" or "TEMP_CLOSED".
     */
    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("rating")
    val rating: UserRating? = null,

    @Expose
    @SerializedName("table_category_details")
    val tableCategoryDetails: TableCategoryDetails? = null,

    /**
     * The user's own review of the restaurant; null or Int.MIN_VALUE when there is none.
     */
    @Expose
    @SerializedName("user_review_id")
    val userReviewId: Int? = null,

    /**
     * Header shown when the restaurant is shared.
     */
    @Expose
    @SerializedName("share")
    val share: RestaurantHeaderData? = null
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
