/*
 * Pairs a token string with its Payload; both are read from JSON and either may be null.
 */
package com.library.zomato.chat.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Token(
    @Expose @SerializedName("token") val token: String?,
    @Expose @SerializedName("payload") val payload: Payload?
) : Serializable
