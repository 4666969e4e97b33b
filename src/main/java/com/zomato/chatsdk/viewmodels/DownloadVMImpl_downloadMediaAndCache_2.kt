/*
 * Downloads a message's media file and logs its start and outcome to analytics. On a 403 with
 * shouldRefreshUrl set, it asks for a fresh URL instead of saving anything. Otherwise it streams
 * the body into the cache under key and stores the path in savedPath. If shouldUpdateBubble is
 * set, it then publishes the result on the main dispatcher.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.utils.ChatCacheDirUtils
import androidx.lifecycle.viewModelScope
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

suspend fun downloadMediaAndCache2(id: String?, key: String?, viewModel: DownloadViewModel, path: String, shouldRefreshUrl: Boolean, shouldUpdateBubble: Boolean, savedPath: Ref.ObjectRef<String>, autoPlay: Boolean) {
    AnalyticsTracker.trackEvent(
        "MEDIA_DOWNLOAD_STARTED",
        hashMapOf(
            Pair("internal_message_id", "${id}"),
            Pair("fileName", "${key}")
        )
    )
    val downloadResponse = viewModel.downloadHelper.downloadFile(path)
    // Any status other than SUCCESS, including a null response, is tracked as a failure.
    AnalyticsTracker.trackEvent(
        if(downloadResponse?.status == ChatCoreApiStatus.SUCCESS) {
            "MEDIA_DOWNLOADED"
        }  else {
            "MEDIA_DOWNLOAD_FAILED"
        },
        hashMapOf(
            Pair("internal_message_id", "${id}"),
            Pair("fileName", "${key}")
        )
    )
    // A 403 means the media URL has expired
    if ((downloadResponse?.errorResponse?.code ?: 0) == 403 && shouldRefreshUrl) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            downloadMediaAndCache21(id, viewModel)
        }
    } else {
        val responseBody: ResponseBody? = downloadResponse?.body

        val inputStream: InputStream? = responseBody?.source()?.inputStream()

        // If the key or the stream is null, or saveFile returns null, savedPath keeps its earlier
        // value, and that value is still published below.
        if (key != null && inputStream != null) {
            ChatCacheDirUtils.saveFile(inputStream, key)?.let {
                savedPath.element = it
            }
        }
        if (shouldUpdateBubble) {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                downloadMediaAndCache23(
                    viewModel,
                    id,
                    savedPath,
                    autoPlay,
                    key
                )
            }
        }
    }
}
