package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.shared.ChatCoreApiHelper
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Request calls shared by view models that hold no chat repository.
 */
object ChatRepoHelper {

    private val chatCoreHelper by lazy {
        ChatCoreApiHelper(RetrofitHelper.createService(ChatCoreApiService::class.java, "CHAT"))
    }

    /**
     * Makes the action's request and posts the action back with its response, as the chat
     * screen's view model does; a content without url posts null.
     */
    suspend fun callDynamicChatRequest(liveData: MutableLiveData<RequestAction>, action: RequestAction) {
        val response = chatCoreHelper.callDynamicAction(action.content)?.second
        liveData.postValue(response?.let { action.copy(response = it) })
    }
}
