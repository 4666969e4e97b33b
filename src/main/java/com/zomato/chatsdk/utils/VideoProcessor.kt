package com.zomato.chatsdk.utils

import com.linkedin.android.litr.MediaTransformer
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.File

/**
 * Compresses a picked video before it is sent.
 */
object VideoProcessor {

    /**
     * Compresses [video] into [outputVideoPath]; [handler] gets the metadata of the compressed
     * file, or null when compression failed or was cancelled.
     */
    fun compress(video: MediaMetaData, outputVideoPath: File, messageId: String, handler: (MediaMetaData?) -> Unit) {
        try {
            VideoCompressor.compressVideo(
                video,
                outputVideoPath,
                messageId,
                object : VideoCompressor.VideoProcessingCallback {
                    override fun onStart(transformer: MediaTransformer) {}

                    override fun onCancel() = handler(null)

                    override fun onError(throwable: Throwable?) = handler(null)

                    override fun onSuccess(imageMetaData: MediaMetaData) = handler(imageMetaData)
                },
            )
        } catch (e: Exception) {
            handler(null)
        }
    }
}
