/*
 * Extends AlertData with three optional chat actions for its positive, neutral and negative
 * choices.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData

/**
 * The generated equals, hashCode and copy cover only these three actions, not any fields inherited
 * from AlertData.
 */
data class ChatAlertData(
	@Expose
	@SerializedName("positive_chat_action")
	var positiveChatAction: ChatBaseAction? = null,
	@Expose
	@SerializedName("neutral_chat_action")
	var neutralChatAction: ChatBaseAction? = null,
	@Expose
	@SerializedName("negative_chat_action")
	var negativeChatAction: ChatBaseAction? = null,
	) : AlertData()
