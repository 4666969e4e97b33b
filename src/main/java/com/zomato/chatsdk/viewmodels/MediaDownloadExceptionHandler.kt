/*
 * Coroutine exception handler for media downloads. When reTry is set, it starts a new download of
 * the same url on the main dispatcher within the owner's view model scope. In every case it logs
 * the exception under the given tag.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaDownloadExceptionHandler (val reTry :Boolean, val scopeOwner: DownloadViewModel, val logTag : String, val url : String, val result :Ref.ObjectRef<String>,
                                     val save: Boolean, val mediaUrl: String?): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if(reTry){
            // The retry is only launched, not awaited, so the logging below runs straight away.
            scopeOwner.viewModelScope.launch(Dispatchers.Main) {
                // One more download of the same url into the same cache key (mediaUrl).
                scopeOwner.downloadMediaAndCache(url, mediaUrl, null)
            }
        }
        ErrorLogger.logWithTag(logTag,exception, "TYPE_DOWNLOAD_MEDIA_AND_CACHE")
    }

}
