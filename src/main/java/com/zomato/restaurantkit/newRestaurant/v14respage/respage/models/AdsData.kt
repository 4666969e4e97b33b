/*
 * Gson model for an ads block: a header and a list of restaurant snippets.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

class AdsData {
    @SerializedName("header")
    @Expose
    var header: String? = null
        /**
         * Gson assigns fields reflectively, so it can fill these despite the private setters;
         * other classes can only read them.
         */
        private set

    @SerializedName("restaurants")
    @Expose
    var restaurants: List<SnippetResponseData>? = null
        private set
}
