/*
 * Gson model for the follow-suggestions response; it reads the "suggestions" array into a nullable
 * list of Follow entries.
 */
package com.application.zomato.user.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.Follow

class FoodiesSuggestions {
    @SerializedName("suggestions")
    @Expose
    var suggestions: List<Follow>? = null
}
