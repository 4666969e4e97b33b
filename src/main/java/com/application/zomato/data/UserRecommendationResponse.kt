/*
 * A Gson-bound holder for a response status string and a user recommendation. Its mutable var
 * properties let Gson or callers set them after construction.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserRecommendation

class UserRecommendationResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("user_recommendation")
    @Expose
    var userRecommendation: UserRecommendation? = null
}
