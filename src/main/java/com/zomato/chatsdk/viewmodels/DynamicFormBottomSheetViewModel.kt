package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl

/**
 * State of a form shown in a bottom sheet: the form, its fields and uploads, and what happens
 * when its button is pressed.
 */
class DynamicFormBottomSheetViewModel(
    val mediaUploadRepo: ChatDynamicFormMediaUploadHelperImpl,
) : ViewModel() {

    class Factory(private val repo: ChatDynamicFormMediaUploadHelperImpl) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DynamicFormBottomSheetViewModel(repo) as T
    }

    var formData: FormBottomSheetData? = null

    val formHelper = ChatDynamicFormHelperImpl(mediaUploadRepo)

    val requestActionLiveData = MutableLiveData<RequestAction?>()

    val buttonActionLiveData = MutableLiveData<ChatBaseAction>()

    init {
        mediaUploadRepo.onSessionStart(viewModelScope)
    }

    /**
     * The action of the form's button, once every field is valid; null otherwise.
     */
    fun getNextActions(): List<ChatBaseAction>? {
        if (!formHelper.validateForm()) return null
        return formData?.bottomButton?.buttonAction?.let { listOf(it) }
    }

    /**
     * Hands the first of the actions, if any, to the screen.
     */
    fun nextAction(actions: List<ChatBaseAction>) {
        actions.firstOrNull()?.let { buttonActionLiveData.value = it }
    }

    /**
     * Submits the given form: once every field is valid, its button action goes to the screen
     * through [nextAction]. With dismissOnButtonClick the host closes the sheet after the tap, so
     * nothing is held back here for a later submit.
     */
    fun submitForm(data: FormBottomSheetData?, dismissOnButtonClick: Boolean) {
        if (data == null || !formHelper.validateForm()) return
        data.bottomButton?.buttonAction?.let { nextAction(listOf(it)) }
    }

    override fun onCleared() {
        mediaUploadRepo.onSessionEnd()
        super.onCleared()
    }
}
