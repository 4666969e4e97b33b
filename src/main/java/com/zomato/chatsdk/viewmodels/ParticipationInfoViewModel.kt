/*
 * Passes a conversation's participant list from the repository to the screen: getParticipantInfo
 * forwards the request, and the result reaches observers through liveData, which reads the
 * repository's LiveData on each access.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.repositories.ParticipationInfoRepo

/**
 * The participants of a conversation, as loaded by the repository.
 */
class ParticipationInfoViewModel(private val repo: ParticipationInfoRepo) : ViewModel() {

    /**
     * Always builds this view model around the given repository, whatever class is asked for.
     */
    class Factory(private val repo: ParticipationInfoRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ParticipationInfoViewModel(repo) as T
    }

    val liveData: LiveData<ChatCoreBaseResponse<ParticipantList>>
        get() = repo.participantInfoLiveData

    fun getParticipantInfo(conversationId: String) = repo.getParticipantInfo(conversationId)
}
