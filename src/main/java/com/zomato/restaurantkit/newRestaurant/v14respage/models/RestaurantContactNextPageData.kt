/*
 * Carries a phone string, two BookCallOut entries and open-now timing, each filled by Gson from
 * its own JSON key, typed both as Serializable and as ActionData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.BookCallOut
import com.zomato.restaurantkit.newRestaurant.data.TimingUI
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

class RestaurantContactNextPageData : Serializable, ActionData {
    @SerializedName("phone_str")
    @Expose
    var phone: String? = null

    /**
     * o2_details and tr_details share the BookCallOut type but come from separate keys, so either
     * one can be null while the other is set.
     */
    @SerializedName("o2_details")
    @Expose
    var o2Details: BookCallOut? = null

    @SerializedName("tr_details")
    @Expose
    var trDetails: BookCallOut? = null

    @SerializedName("open_now")
    @Expose
    var openNowDetails: TimingUI? = null
}
