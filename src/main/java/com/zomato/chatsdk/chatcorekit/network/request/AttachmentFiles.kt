/*
 * Carries one uploaded attachment as Gson-mapped JSON: the object key, the upload id with the
 * parts completed under it, the media type and optional media metadata.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import java.io.Serializable

/**
 * Only metadata is nullable, so only it may be null.
 */
data class AttachmentFiles(
    @SerializedName("key")
    @Expose
    val key : String,
    @SerializedName("completed_parts")
    @Expose
    val completedParts : List<CompleteUploadedPart>,
    @SerializedName("upload_id")
    @Expose
    val uploadId : String,
    @SerializedName("media_type")
    @Expose
    val mediaType : String,
	@SerializedName("metadata")
	@Expose
	val metadata: ChatCoreMediaMetadata?
) : Serializable
