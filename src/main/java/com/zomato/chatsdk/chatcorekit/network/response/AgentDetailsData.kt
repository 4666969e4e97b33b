/*
 * Maps each snake_case key of the agent card JSON to a nullable field, so a missing key leaves
 * that field null instead of failing the parse. The nested count type is Serializable as well, so
 * the whole card can be Java-serialized.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Gson response model for the agent card of a callback session; every field may be omitted.
 */
data class AgentDetailsData(
	@Expose
	@SerializedName("agent_image")
	val agentImage: ImageData?,
	@Expose
	@SerializedName("agent_name")
	val agentName: TextData?,
	@Expose
	@SerializedName("subtitle")
	val subtitle: TextData?,
	@Expose
	@SerializedName("left_action_button")
	val leftActionButton: ButtonData?,
	@Expose
	@SerializedName("right_action_button")
	val rightActionButton: ButtonData?,
	@Expose
	@SerializedName("subtitle_lottie_url")
	val subtitleLottieUrl: String?,
	@Expose
	@SerializedName("message_count")
	val messageCount: MessageCount?
) : Serializable {

	/**
	 * The count is kept as the string the server sends, paired with a text color and a background
	 * color. Any of the three may be null.
	 */
	data class MessageCount(
		@Expose
		@SerializedName("count")
		val count: String?,
		@Expose
		@SerializedName("color")
		val color: ColorData?,
		@Expose
		@SerializedName("bg_color")
		val bgColor: ColorData?
	) : Serializable
}
