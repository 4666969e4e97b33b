/*
 * Decodes an auth response holding an access token and a refresh token, each null when absent from
 * the JSON.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChatAuthHandlerResponse(
	@Expose
	@SerializedName("accessTokenObj")
	val accessTokenObj: Token?,
	@Expose
	@SerializedName("refreshTokenObj")
	val refreshTokenObj: Token?
) : Serializable
