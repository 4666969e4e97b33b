/*
 * Pairs an access token with its CalviZoUserData, read by Gson from the access_token and user
 * keys.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalviZoAccessTokenData(
        @SerializedName("access_token")
        @Expose
        val accessToken: String? = null,
        @SerializedName("user")
        @Expose
        val user: CalviZoUserData? = null
) : Serializable
