/*
 * A ViewModel that forwards chat input download actions unchanged to an inner DownloadViewModel
 * built from the same repository. Instances come from its Factory.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.chatsdk.repositories.MediaDownloadRepository

class DelegatingDownloadViewModel(repo: MediaDownloadRepository) : ViewModel(), ChatInputInteraction {

    /**
     * Exposed so callers can observe its downloadResult, because this class publishes no results
     * of its own.
     */
    val downloadViewModel = DownloadViewModel(repo)

    override fun sendAction(
        url: String,
        fileName: String?,
        showFileNotFoundErrorMessage: Boolean,
        cacheUrlAfterDownload: Boolean,
        showDownloadProgress: Boolean,
        loggerTag: String?,
    ) {
        downloadViewModel.sendAction(
            url,
            fileName,
            showFileNotFoundErrorMessage,
            cacheUrlAfterDownload,
            showDownloadProgress,
            loggerTag,
        )
    }

    class Factory(val repository: MediaDownloadRepository) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a DelegatingDownloadViewModel, so the unchecked
            // cast fails where the result is used if another ViewModel type was asked for.
            return DelegatingDownloadViewModel(repository) as T
        }
    }

    /**
     * Starts a download of path into the cache under key; the result arrives on
     * downloadViewModel.downloadResult. mediaType is not used for the download itself.
     */
    fun onCallDownloadFile(path: String, key: String?, mediaType: String?) {
        downloadViewModel.downloadMediaAndCache(path, key, null)
    }
}
