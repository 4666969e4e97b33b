/*
 * Gson model for the address list reply that holds the user under the user key. Container unwraps
 * an outer object whose response field holds this model.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.User

class UserAddressesResponse {
    @SerializedName("user")
    @Expose
    var user: User? = null

    class Container {
        @SerializedName("response")
        @Expose
        var response: UserAddressesResponse? = null
    }
}
