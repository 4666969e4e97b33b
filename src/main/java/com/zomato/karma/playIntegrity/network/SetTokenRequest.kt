/*
 * JSON body carrying an integrity token together with the tenant, app package name, event type and
 * app type it applies to; eventType may be null here, and the client fills it from the event's
 * name.
 */
package com.zomato.karma.playIntegrity.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SetTokenRequest(

    @SerializedName("tenant")
    @Expose
    val tenant: String,

    @SerializedName("token")
    @Expose
    val token: String,

    @SerializedName("app_pack_name")
    @Expose
    val appPackageName: String,

    @SerializedName("event_type")
    @Expose
    val eventType: String? = null,

    @SerializedName("app_type")
    @Expose
    val appType: String,

    ) : Serializable
