package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Which inputs the server has switched off for the chat window; a missing flag leaves the input
 * on.
 */
data class ChatWindowState(
    @SerializedName("disable_send_button") @Expose val disableSendButton: Boolean? = null,
    @SerializedName("disable_audio_message") @Expose val disableAudioMessage: Boolean? = null,
    @SerializedName("disable_camera_upload") @Expose val disableCameraUpload: Boolean? = null,
    @SerializedName("disable_library_upload") @Expose val disableLibraryUpload: Boolean? = null,
    @SerializedName("disable_location_message") @Expose val disableLocationMessage: Boolean? = null,
    @SerializedName("disable_contact_message") @Expose val disableContactMessage: Boolean? = null,
) : Serializable
