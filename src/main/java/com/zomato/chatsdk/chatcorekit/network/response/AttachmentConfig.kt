/*
 * Holds the attachment options parsed from a JSON response. It has one nested config per
 * attachment kind, keyed by JSON names such as "camera" or "pdf", plus two numeric limits. Every
 * field is nullable, so a key missing from the JSON leaves its property null and callers must
 * supply their own default.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AttachmentConfig(@Expose @SerializedName("fileUploadChunkSize") val fileUploadChunkSize: Int?,
                            @Expose @SerializedName("audio") val audioConfig: AudioAttachmentConfig?,
                            @Expose @SerializedName("camera") val cameraConfig: AttachmentIconConfig?,
                            @Expose @SerializedName("library") val libraryConfig:  AttachmentIconConfig?,
                            @Expose @SerializedName("location") val locationConfig: LocationAttachmentConfig?,
                            @Expose @SerializedName("contact") val contactConfig: AttachmentIconConfig?,
                            @Expose @SerializedName("image") val imageFlowAttachmentConfig: ImageFlowAttachmentConfig?,
                            @Expose @SerializedName("video") val videoFlowAttachmentConfig: VideoFlowAttachmentConfig?,
                            @Expose @SerializedName("pdf") val pdfAttachmentConfig: PdfAttachmentConfig?,
                            @Expose @SerializedName("document") val docAttachmentConfig: DocAttachmentConfig?,
                            @Expose @SerializedName("imageVideoMaxSelectable") val imageVideoMaxSelectable: Int?,
                            @Expose @SerializedName("voiceToText") val voiceToText: VoiceToTextAttachmentConfig?) : Serializable
