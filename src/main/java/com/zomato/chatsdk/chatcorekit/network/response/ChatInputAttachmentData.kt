/*
 * Holds an attachment input's limits and per-type settings, and checks the current selection
 * against them. The selection is a mutable list set after construction. The remaining count and
 * isValid read its size, with null counted as zero.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatInputAttachmentData(
    @SerializedName("min_upload_count")
    @Expose
    val minUploadCount: Int?,
    @SerializedName("max_upload_count")
    @Expose
    val maxUploadCount: Int?,
    @SerializedName("file")
    @Expose
    val fileConfig: FileFlowAttachmentConfig?,
    @SerializedName("video")
    @Expose
    val videoConfig: VideoFlowAttachmentConfig?,
    @SerializedName("image")
    @Expose
    val imageConfig: ImageFlowAttachmentConfig?,
    @SerializedName("attachment_buttons")
    @Expose
    val attachmentButtons: List<ActionButton>?,
    @SerializedName("max_upload_count_breached_text")
    @Expose
    val maxUploadCountBreachedText: String?,
    @SerializedName(ChatInputFieldData.METADATA)
    @Expose
    override val metaData: Map<String, String>? = null,
) : ChatInputFieldData {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var selectedFiles: MutableList<MediaFileUploadData>? = null

    /**
     * With no maxUploadCount the default is used. A limit of 5 with 3 selected gives 2, and an
     * over-full list gives a negative number.
     */
    fun getRemainingSelectableCount(defaultMax: Int = 5): Int {
        val max = maxUploadCount ?: defaultMax
        return max - (selectedFiles?.size ?: 0)
    }

    override fun isEmpty(): Boolean = selectedFiles.isNullOrEmpty()
    override fun isValid(): Boolean {
        val count = selectedFiles?.size ?: 0
        // A null bound is skipped, so with neither bound set any count passes, even zero.
        if (minUploadCount != null && count < minUploadCount) return false
        if (maxUploadCount != null && count > maxUploadCount) return false
        return true
    }
}
