/*
 * Wraps an audio-input repository for a bottom sheet. The constructor starts the repository
 * session on the view model's scope, and the four exposed fields are the repository's own LiveData
 * instances, so anything the repository posts reaches observers with no copying in between.
 * onCleared ends the session.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.repositories.AudioInputBottomSheetRepo

class AudioInputBottomSheetViewModel  (internal val repo : AudioInputBottomSheetRepo) : ViewModel(){
    val visibility: MutableLiveData<Int>
    val title: MutableLiveData<String>
    val subtitle: MutableLiveData<String>
    val formResponse: MutableLiveData<Pair<String, HashMap<String, String>>>
    init {
        repo.onSessionStart(viewModelScope)
        visibility = repo.recordState
        title = repo.timerText
        subtitle = repo.audioPath
        formResponse= repo.analyticsEvent
    }

    class AudioInputBottomSheetViewModelFactory(private val repo : AudioInputBottomSheetRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass, so the unchecked cast only holds when this view model class is
            // requested.
            return AudioInputBottomSheetViewModel(repo) as T
        }
    }

    override fun onCleared() {
        repo.onSessionEnd()
        super.onCleared()
    }

}
