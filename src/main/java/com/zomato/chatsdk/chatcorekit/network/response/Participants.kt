/*
 * Describes a participant using the same name, photoUrl, userId and clientId keys as
 * ParticipantResponse.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Differs from ParticipantResponse only in its last field, which is read from the
 * presencePubsubInfo key as a PubsubInfo instead of a Presence.
 */
data class Participants(
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @Expose
    @SerializedName("userId")
    val userId: String?,
    @Expose
    @SerializedName("clientId")
    val clientId: Int?,
    @Expose
    @SerializedName("presencePubsubInfo")
    val presencePubsubInfo: PubsubInfo?
) : Serializable
