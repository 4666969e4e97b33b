/*
 * Gson-mapped, Java-serializable result of saving a location, with a status, a message and the
 * saved location.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

class SaveLocationResponse : Serializable {
    @SerializedName("status") @Expose var status: String? = null
    /**
     * Read from the JSON key location_data, not from location.
     */
    @SerializedName("location_data") @Expose var location: ZomatoLocation? = null
    @SerializedName("message") @Expose var message: String? = null
}
