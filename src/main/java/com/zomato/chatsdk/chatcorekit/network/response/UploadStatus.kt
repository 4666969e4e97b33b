package com.zomato.chatsdk.chatcorekit.network.response

/**
 * Progress of one file picked in a form: processed on the device (for example a video being
 * compressed), then uploaded.
 */
enum class UploadStatus {
    PROCESSING,
    PROCESSING_FAILED,
    UPLOADING,
    COMPLETED,
    FAILED
}
