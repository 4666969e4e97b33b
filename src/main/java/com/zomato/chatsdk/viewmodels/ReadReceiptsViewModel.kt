/*
 * Exposes read-receipt results. The repository session starts on the view model's scope at
 * construction and ends in onCleared. In between, each value emitted by the repository's LiveData
 * is copied into receiptsLiveData, which the UI observes.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.curator.ReadRecieptsCurator
import com.zomato.chatsdk.repositories.ReadReceiptsRepo

class ReadReceiptsViewModel(internal val repo: ReadReceiptsRepo,
                                private val curator: ReadRecieptsCurator) : ViewModel() {


    val receiptsLiveData: MutableLiveData<Pair<String,ChatCoreBaseResponse<ReadReceiptsResponse>>> = MutableLiveData()

    init {
        repo.onSessionStart(viewModelScope)
        // The observer is not tied to any lifecycle. setValue is safe here because observeForever
        // delivers values on the main thread.
        repo.readReceiptsLiveData.observeForever {
            receiptsLiveData.value = it
        }

    }

    class ReadReceiptsViewModelFactory(private val repo: ReadReceiptsRepo,
                                       private val curator: ReadRecieptsCurator) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReadReceiptsViewModel(repo, curator) as T
        }
    }

    override fun onCleared() {
        repo.onSessionEnd()
        super.onCleared()
    }


}
