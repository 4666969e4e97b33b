/*
 * Drives a dynamic form shown in a bottom sheet. A form helper validates fields and retries
 * uploads, and it gets the upload repository's results through an observer that is registered at
 * construction and removed in onCleared. submitForm validates the form and diverts to upload
 * retries while collectPendingUploads reports any field. Otherwise it writes the form answers into
 * the request body of the bottom button action, then either hands that action back to the caller
 * or runs the request on the IO dispatcher. Request progress and failures reach the UI through
 * requestActionLiveData.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.viewmodels.helpers.TicketFormMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatFormBottomSheetFragmentVM(
    private val mediaUploadRepo: ChatDynamicFormMediaUploadHelperImpl
) : ViewModel() {

    private var formData: FormBottomSheetData? = null
    private val formHelper: ChatDynamicFormHelperImpl
    val requestActionLiveData = MutableLiveData<RequestAction>()
    val buttonActionLiveData = MutableLiveData<ChatBaseAction?>()

    init {
        // The helper is given the same repository object as this view model, so both work on the
        // same ticket forms.
        formHelper = ChatDynamicFormHelperImpl(mediaUploadRepo)

        mediaUploadRepo.onSessionStart(viewModelScope)
        formHelper.interaction = object : ChatDynamicFormHelperImpl.ChatDynamicFormInteraction {
            override fun getScope(): CoroutineScope {
                return viewModelScope
            }

            override fun onQueueEmpty() {
            }
        }
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        mediaUploadRepo.getUploadResults().observeForever(formHelper.observer)


    }

    /**
     * Submits the form.
     * If retry is true nothing is sent to the backend, the button action is just posted back to the caller.
     * Else the request is sent to the backend.
     */
    fun submitForm(data: FormBottomSheetData?, retry: Boolean) {
        val bottomButtonAction = data?.bottomButton?.buttonAction

        // Validate the form first
        if (!formHelper.validateForm()) {
            return
        }
        // Only the first element of the returned pair is checked. If it is non-empty, some uploads
        // still need work and nothing is submitted.
        val failedFields = TicketFormMapper.collectPendingUploads(
            mediaUploadRepo.getTicketForms()
        )
        // Retry pending uploads instead of submitting
        if (failedFields.first.isNotEmpty()) {
            formHelper.retryFailedUploads()
            return
        }

        // Build payload only for request actions
        if (bottomButtonAction?.type != "request") {
            return
        }
        // The body is changed in place on this content object, which is the same object later
        // wrapped in the RequestAction or posted back on retry.
        val requestContent = bottomButtonAction.content as? RequestActionContent ?: return
        if(requestContent.body == null){
            requestContent.body = HashMap()
        }
        requestContent.body?.set("form_response",TicketFormMapper.buildFormResponses(mediaUploadRepo.getTicketForms()))
        if (data?.associatedMessageId != null) {
            requestContent.body?.set("internalMessageId",data.associatedMessageId)
        }

        // The retry path uses postValue, but the other path sets value synchronously, so
        // submitForm must be called on the main thread.
        if (retry) {
            buttonActionLiveData.postValue(bottomButtonAction)

        } else {
            val action = RequestAction(
                content = bottomButtonAction.content as RequestActionContent,
                response = ChatCoreBaseResponse.loading<Any>(),
                actionOrigin = ActionOrigin.BOTTOM_SHEET_TYPE_FORM
            )
            requestActionLiveData.value = action
            // If callDynamicChatRequest throws, the handler posts a copy of the action whose
            // loading response is replaced by an internal error.
            viewModelScope.launch(Dispatchers.IO + DynamicChatRequestExceptionHandler(this@ChatFormBottomSheetFragmentVM, action)) {
                ChatRepoHelper.callDynamicChatRequest(
                    requestActionLiveData, action
                )
            }
        }
    }



    override fun onCleared() {
        mediaUploadRepo.getUploadResults().removeObserver(formHelper.observer)
        mediaUploadRepo.onSessionEnd()
        super.onCleared()
    }

    companion object

    class DynamicFormBottomSheetViewModelFactory (private val repo : ChatDynamicFormMediaUploadHelperImpl) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatFormBottomSheetFragmentVM(repo) as T
        }
    }
}
