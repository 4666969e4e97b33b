package com.zomato.chatsdk.utils

import com.linkedin.android.litr.MediaTransformer
import com.zomato.chatsdk.chatuikit.data.MediaMetaData

/**
 * Callbacks of a video being compressed before it is sent.
 */
object VideoCompressionHelper {

    interface VideoProcessingCallback {
        /**
         * The transformer doing the work, kept so the compression can be cancelled.
         */
        fun onTransformerReady(mediaTransformer: MediaTransformer)

        fun onSuccess(newMetadata: MediaMetaData)

        fun onCancel()

        fun onError(e: Throwable?)
    }
}
