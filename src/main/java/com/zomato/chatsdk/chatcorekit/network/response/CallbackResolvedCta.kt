/*
 * Holds the message and link text Gson reads from the callback_resolved_cta JSON object; either
 * may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class CallbackResolvedCta(
	@Expose
	@SerializedName("message")
	val message: TextData?,
	@Expose
	@SerializedName("link")
	val link: TextData?
) : Serializable
