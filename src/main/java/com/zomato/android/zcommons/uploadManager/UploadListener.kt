package com.zomato.android.zcommons.uploadManager

/**
 * Told when an upload of a given type and id starts and when it finishes, with its status.
 */
interface UploadListener {
    fun onUploadStarted(type: Int, id: Int, data: Any?)

    fun onUploadFinished(
        type: Int,
        id: Int,
        position: Int,
        data: Any?,
        status: Int,
        success: Boolean,
        message: String?,
        extra: String?,
        extraData: Any?
    )
}
