/*
 * Receives the outcome of a video compression job and passes it back to the chat view model.
 * onTransformerReady stores the running transformer in the view model's mediaTranscoder field, and
 * onSuccess, onCancel and onError each log an analytics event and clear that field. On success,
 * the processed video is sent with the message details captured at construction. On error, an
 * internal-error response for the local message id is posted to sendMessageLiveData.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.utils.VideoCompressionHelper
import com.linkedin.android.litr.MediaTransformer
import kotlinx.coroutines.launch
import kotlin.Pair

class ProcessVideoCompressionCallback(
    private val viewModel: ChatSDKMainActivityVM,
    private val localMessageId: String?,
    private val caption: String?,
    private val parentMessageId: String?,
    private val pillId: Int?,
    private val replyData: ReplyData?
): VideoCompressionHelper.VideoProcessingCallback {
    override fun onSuccess(newMetadata: MediaMetaData) {
        AnalyticsTracker.trackEvent(
            eventType = "VIDEO_PROCESSING_DONE",
            rawData = ChatCoreHelpers.toJsonString(newMetadata)
        )
        // The send runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.sendProcessedVideo(
                localMessageId = localMessageId,
                newMetadata = newMetadata,
                imageCaption = caption,
                replyData = replyData,
                associatedParentMessageId = parentMessageId,
                pillId = pillId
            )
        }
        // This is cleared right after the launch rather than inside it, so the field is already
        // null while the upload is still running.
        viewModel.mediaTranscoder = null
    }

    override fun onTransformerReady(mediaTransformer: MediaTransformer) {
       viewModel.mediaTranscoder = mediaTransformer
    }

    override fun onCancel() {
        AnalyticsTracker.trackEvent(eventType = "VIDEO_PROCESSING_CANCELED")
        viewModel.mediaTranscoder = null
    }

    override fun onError(e: Throwable?) {
        AnalyticsTracker.trackEvent(
            eventType = "VIDEO_PROCESSING_FAILED",
            rawData = e?.stackTraceToString()
        )
        // postValue can be called from any thread, and the pair ties the failure to
        // localMessageId.
        viewModel.sendMessageLiveData.postValue(Pair(
            localMessageId, ChatCoreBaseResponse.internalError<SendMessageResponse>("Internal Error")))
        viewModel.mediaTranscoder = null
    }
}
