package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A token handed back by the auth handler with the time it expires; either may be omitted.
 */
data class Token(
	@Expose
	@SerializedName("token")
	val token: String?,
	@Expose
	@SerializedName("expiry")
	val expiry: Long?
) : Serializable
