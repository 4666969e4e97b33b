/*
 * Holds the Gson payload of a queued media message. Constructor arguments are copied into exposed
 * JSON fields; where two arguments can fill one field, the first non-null one wins.
 * cachedImagePath and isFirstPageUpload have no @Expose.
 */
package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.Serializable

/**
 * Queue payload of an image, video or audio message. The upload key is [uploadId] when given,
 * else the local [fileUri]; the caption is [text].
 */
class MediaMessageQueueData(
    filePath: String? = null,
    text: String? = null,
    uploadId: String? = null,
    fileUri: String? = null,
    @Expose @SerializedName("contentType") val contentType: String? = null,
    mediaMetaData: MediaMetaData? = null,
    imageBubbleMetaData: MediaMetaData? = null,
    parentMessageId: String? = null,
    zmessageId: String? = null,
    @Expose @SerializedName("processed") val processed: Boolean? = null,
    @Expose @SerializedName("thumbnail_url") val thumbnail_url: String? = null,
    val cachedImagePath: String? = null,
    val isFirstPageUpload: Boolean? = null,
) : Serializable {
    @Expose @SerializedName("mediaUri")
    val mediaUri: String? = filePath

    /**
     * If uploadId is null, the key is the local file uri. If both are null, the key is null.
     */
    @Expose @SerializedName("key")
    val key: String? = uploadId ?: fileUri

    @Expose @SerializedName("caption")
    val caption: String? = text

    /**
     * If both are given, mediaMetaData is used and imageBubbleMetaData is ignored.
     */
    @Expose @SerializedName("metadata")
    val metadata: MediaMetaData? = mediaMetaData ?: imageBubbleMetaData

    /**
     * zmessageId is used only when parentMessageId is null.
     */
    @Expose @SerializedName("associatedParentMessageId")
    val associatedParentMessageId: String? = parentMessageId ?: zmessageId
}
