/*
 * JSON body for the config fetch, naming the tenant and app type the server should return settings
 * for.
 */
package com.zomato.karma.playIntegrity.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigRequest(

    @SerializedName("tenant")
    @Expose
    val tenant: String,

    @SerializedName("app_type")
    @Expose
    val appType: String,
) : Serializable
