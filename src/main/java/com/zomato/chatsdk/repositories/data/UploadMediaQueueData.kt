package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/**
 * A file picked in a dynamic form, waiting to be uploaded: the form input and file it belongs to,
 * where it is on the device, its mime type and the name it is uploaded under.
 */
class UploadMediaQueueData(
    inputId: String,
    val fileId: String,
    mediaPath: String,
    mediaType: String,
    fileName: String,
) : Serializable {
    val inputID: String = inputId
    val uriString: String = mediaPath
    val mimeType: String = mediaType
    val key: String = fileName
}
