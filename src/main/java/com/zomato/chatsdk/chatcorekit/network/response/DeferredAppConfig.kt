/*
 * Gson-mapped response pairing a nullable success flag with a nullable Config, both read from
 * their JSON keys.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeferredAppConfig(
    @Expose
    @SerializedName("success")
    val success: Boolean?,
    @Expose
    @SerializedName("config")
    val config: Config?
) : Serializable
