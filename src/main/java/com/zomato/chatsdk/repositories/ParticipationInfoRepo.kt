/*
 * Fetches a conversation's participant list off the main thread and publishes each state of the
 * request through one LiveData. A loading value is set synchronously, then the API response or an
 * internal error is posted from the IO coroutine. Exceptions caught inside the launched block and
 * anything that escapes it both end as the same internal-error value, the latter through the
 * private handler.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.utils.helpers.ErrorLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ParticipationInfoRepo(val apiService: ChatApiService) : ChatSDKBaseRepo() {
    val participantInfoLiveData = MutableLiveData<ChatCoreBaseResponse<ParticipantList>>()

    fun getParticipantInfo(conversationId: String) {
        // Uses value rather than postValue, so this must be called on the main thread, and
        // observers see loading before any result can be posted.
        participantInfoLiveData.value = ChatCoreBaseResponse.loading()
        coroutineScope.launch(Dispatchers.IO + ParticipationInfoExceptionHandler(this)) {
            try {
                executeApiCall {
                    apiService.getParticipantInfo(conversationId)
                }.apply {
                    ErrorLogger.logResponse(this)
                    participantInfoLiveData.postValue(this)
                }
            } catch (e: Exception) {
                participantInfoLiveData.postValue(ChatCoreBaseResponse.internalError(e.toString()))
                ErrorLogger.logError("alpha/group/participants", e)
            }
        }
    }

    private class ParticipationInfoExceptionHandler(private val repo: ParticipationInfoRepo) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            repo.participantInfoLiveData.postValue(ChatCoreBaseResponse.internalError(exception.toString()))
            ErrorLogger.logException(exception, "alpha/group/participants")
        }
    }
}
