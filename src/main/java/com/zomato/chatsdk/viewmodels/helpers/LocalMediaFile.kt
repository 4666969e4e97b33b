package com.zomato.chatsdk.viewmodels.helpers

import com.zomato.chatsdk.chatuikit.data.MediaUploadStatus
import java.io.Serializable

/** A local media file with its upload status. */
class LocalMediaFile(
    val fileId: String,
    val uriString: String,
    val uploadStatus: MediaUploadStatus? = null,
) : Serializable
