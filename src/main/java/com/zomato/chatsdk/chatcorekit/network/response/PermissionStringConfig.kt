package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Permission prompt texts sent by the backend; a missing key stays null and the bundled string is
 * kept.
 */
data class PermissionStringConfig (
    @Expose @SerializedName("mediaNotGiven") val mediaNotGiven: String?,
    @Expose @SerializedName("cameraNotGiven") val cameraNotGiven: String?,
    @Expose @SerializedName("locationNotGiven") val locationNotGiven: String?,
    @Expose @SerializedName("audioNotGiven") val audioNotGiven: String?,
    @Expose @SerializedName("audioForVideoNotGiven") val audioForVideoNotGiven: String?,
    @Expose @SerializedName("cameraAudioNotGiven") val cameraAudioNotGiven: String?,
    @Expose @SerializedName("mediaDenied") val mediaDenied: String?,
    @Expose @SerializedName("cameraDenied") val cameraDenied: String?,
    @Expose @SerializedName("locationDenied") val locationDenied: String?,
    @Expose @SerializedName("audioDenied") val audioDenied: String?,
    @Expose @SerializedName("cameraMessage") val cameraMessage: String?,
    @Expose @SerializedName("storageMessage") val storageMessage: String?,
    @Expose @SerializedName("cameraRationale") val cameraRationale: String?,
    @Expose @SerializedName("storageRationale") val storageRationale: String?,
    @Expose @SerializedName("neverAgainMessage") val neverAgainMessage: String?
) : Serializable
