package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import com.zomato.chatsdk.chatcorekit.network.helpers.MediaUploadedData
import java.io.Serializable

/**
 * State of one file picked in a form: its id, its upload status, where it is on the device and,
 * once uploaded, what the server returned for it.
 */
data class MediaFileUploadData(
    val fileId: String,
    var status: UploadStatus,
    var uriString: String,
    var uploadedData: MediaUploadedData? = null,
) : Serializable {
    /**
     * Filled in once the file has been read or processed on the device.
     */
    var metadata: ChatCoreMediaMetadata? = null
}
