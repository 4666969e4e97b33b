/*
 * Gson-mapped identity attached to a token, where the JSON keys "uid", "client_id" and
 * "display_name" fill renamed nullable Kotlin fields.
 */
package com.library.zomato.chat.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Payload(
    @Expose @SerializedName("uid") val userId: String?,
    @Expose @SerializedName("client_id") val clientId: Int?,
    @Expose @SerializedName("display_name") val displayName: String?
) : Serializable
