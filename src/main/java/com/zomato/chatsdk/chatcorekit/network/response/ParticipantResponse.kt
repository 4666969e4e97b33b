/*
 * Describes one participant in a participant-list reply, with each field filled from the JSON key
 * named in its @SerializedName.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so an absent key leaves null; presence is the only nested object and
 * must also be Serializable when an instance is serialized.
 */
data class ParticipantResponse(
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
    @SerializedName("presence")
    val presence: Presence?
) : Serializable
