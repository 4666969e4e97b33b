/*
 * Carries one callback session payload decoded by Gson: its identifiers, its status code and
 * status text, and the display pieces for the header, banner, timer, image, agent details, footer
 * button and popups. Every field is nullable, so callers must handle any key that is missing from
 * the JSON.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Keys are snake_case except conversationUserPubsubConfig, which maps to
 * conversationUserPubsubInfo. Java serialization succeeds only if each nested type is also
 * Serializable.
 */
data class CallbackSession(
	@Expose
	@SerializedName("conversation_id")
	val conversationId: String?,
	@Expose
	@SerializedName("session_id")
	val sessionId: String?,
	@Expose
	@SerializedName("callback_status")
	val callbackStatus: String?,
	@Expose
	@SerializedName("conversationUserPubsubConfig")
	val conversationUserPubsubInfo: PubsubInfo?,
	@Expose
	@SerializedName("header")
	val headerData: ChatHeaderData?,
	@Expose
	@SerializedName("top_banner")
	val topBanner: TopBannerActionContent?,
	@Expose
	@SerializedName("timer_data")
	val timerData: TimerData?,
	@Expose
	@SerializedName("top_image")
	val topImage: ImageData?,
	@Expose
	@SerializedName("callback_status_text")
	val callbackStatusText: TextData?,
	@Expose
	@SerializedName("callback_status_end_text")
	val callbackStatusEndText: TextData?,
	@Expose
	@SerializedName("agent_details_data")
	val agentDetailsData: AgentDetailsData?,
	@Expose
	@SerializedName("footer_button")
	val footerButton: ActionButton?,
	@Expose
	@SerializedName("cancel_popup")
	val cancelPopup: AlertData?,
	@Expose
	@SerializedName("callback_resolved_cta")
	val callbackResolvedCta: CallbackResolvedCta?,
	@Expose
	@SerializedName("callback_resolved_popup")
	val callbackResolvedPopup: AlertData?
) : Serializable
