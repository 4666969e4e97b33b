/*
 * Gson-filled flags and a minimum item count for interstitial items, which other code can only
 * read.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InterstitialItemResponseConfig: Serializable{
    
    @Expose
    @SerializedName("should_disable_customisation")
    var shouldDisableCustomisation: Boolean? = null
        private set
    
    @Expose
    @SerializedName("min_required_items_count")
    var minRequiredItemsCount: Int? = null
        private set
    
    @Expose
    @SerializedName("should_update_cart_on_action")
    var shouldUpdateCartOnAction: Boolean? = null
        private set
    
    /**
     * Starts as false, so a missing key reads false rather than null, unlike the other fields.
     */
    @Expose
    @SerializedName("should_filter_recommendations")
    val shouldFilterRecommendations: Boolean? = false

}
