/*
 * Gson model that pairs an action type with an optional nested deeplink holding a url. Every field
 * is nullable and starts as null.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClickActionData : Serializable {

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("deeplink")
    var deeplink: DeepLinkData? = null

    class DeepLinkData : Serializable {
        @Expose
        @SerializedName("url")
        var url: String? = null
    }
}
