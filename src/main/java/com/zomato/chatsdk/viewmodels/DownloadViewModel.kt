package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.shared.ChatMessageSource
import com.zomato.chatsdk.utils.ChatCacheDirUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadViewModel(val downloadHelper: ChatMessageSource) : ViewModel(), ChatInputInteraction {

    val downloadResult = MutableLiveData<Pair<Pair<String?, String>, Pair<Boolean, String?>>>()

    /**
     * Returns the path only when a file for this key already exists in the chat cache. A null key,
     * a missing file or an exception while checking gives null, and the exception is logged as an
     * analytics event.
     */
    fun getCachedFilePath(cacheKey: String?): String? {
        cacheKey?.let {
            val cacheFile = ChatCacheDirUtils.getCacheFile(cacheKey)
            try {
                if (cacheFile.exists()) {
                    return cacheFile.path
                }
            } catch (e: Exception) {
                AnalyticsTracker.trackEvent("CACHE_FILE_ACCESS_ERROR", cacheKey, e.toString())
            }
        }
        return null
    }

    /**
     * Asks for a fresh url of an expired media message of the open conversation; the repository
     * publishes it with the message's internal id.
     */
    fun refreshMediaUrl(internalMessageId: String) {
        val conversationId = ChatCoreState.chatCoreData?.conversationId ?: return
        (downloadHelper as? ChatSDKMainActivityRepo)?.refreshMediaUrlForMessageId(conversationId, internalMessageId)
    }

    override fun sendAction(
        url: String,
        fileName: String?,
        showFileNotFoundErrorMessage: Boolean,
        cacheUrlAfterDownload: Boolean,
        showDownloadProgress: Boolean,
        loggerTag: String?,
    ) {
        // Shared between the exception handler and the download job: the saved file path, which
        // starts as the url until the file is cached.
        val savedPath = Ref.ObjectRef<String>().apply { element = url }

        // The handler receives the same path reference and flags as the job, so a failure that
        // escapes the download is logged under loggerTag and, when asked, retried once.
        val handler = MediaDownloadExceptionHandler(
            showFileNotFoundErrorMessage,
            this,
            loggerTag.orEmpty(),
            url,
            savedPath,
            cacheUrlAfterDownload,
            fileName,
        )
        // Runs on the IO dispatcher so the download stays off the main thread. Exceptions the job
        // does not catch go to the handler. The job is cancelled when this ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + handler) {
            downloadMediaAndCache2(
                null,
                fileName,
                this@DownloadViewModel,
                url,
                cacheUrlAfterDownload,
                showDownloadProgress,
                savedPath,
                false,
            )
        }
    }

    /**
     * Downloads path on IO into the chat cache under key and publishes the result on
     * downloadResult (see downloadMediaAndCache2); an expired url asks for a fresh one.
     */
    fun downloadMediaAndCache(path: String, key: String?, id: String?, autoPlay: Boolean = false) {
        val savedPath = Ref.ObjectRef<String>().apply { element = path }
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> AnalyticsTracker.instance.logException(e, true) }) {
            downloadMediaAndCache2(id, key, this@DownloadViewModel, path, true, true, savedPath, autoPlay)
        }
    }
}
