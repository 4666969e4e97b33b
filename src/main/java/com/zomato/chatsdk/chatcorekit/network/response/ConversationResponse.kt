/*
 * Describes a conversation parsed from JSON, with a success flag, display name, image, id,
 * participants and three separate pubsub configurations, each nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConversationResponse(
    @SerializedName("success") @Expose val success: Boolean?,
    @SerializedName("name") @Expose var conversationName: String?, // mutable, has a setter
    @SerializedName("imageUrl") @Expose val imageUrl: String?,
    @SerializedName("conversationId") @Expose val conversationId: String?,
    @SerializedName("conversationPubsubConfig") @Expose val conversationPubsubConfig: PubsubInfo?,
    @SerializedName("conversationUserPubsubConfig") @Expose val
    conversationUserPubsubInfo: PubsubInfo?,
    @SerializedName("typingEventsPubSubInfo") @Expose val typingEventsPubsubInfo: PubsubInfo?,
    @SerializedName("participants") @Expose val participants: List<Participants>?
) : Serializable
