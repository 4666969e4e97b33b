/*
 * Maps a user profile object from JSON into nullable fields.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The property userId is read from the JSON key uid, so renaming a property keeps the key
 * unchanged; photoURL spells URL in upper case, unlike photoUrl elsewhere.
 */
data class Payload(
    @Expose
    @SerializedName("uid")
    val userId: String?,
    @Expose
    @SerializedName("clientId")
    val clientId: Int?,
    @Expose
    @SerializedName("displayName")
    val displayName: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("photoURL")
    val photoURL: String?
) : Serializable
