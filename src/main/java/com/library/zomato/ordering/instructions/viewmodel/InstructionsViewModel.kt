/*
 * Declares the contract the instructions screen's view model exposes on top of audio recording
 * support. It offers observable streams for loading, errors, visibility, list content, form
 * overlays, toasts, the footer and the submitted instruction response. It also offers commands to
 * fetch or refresh data, handle click actions, select choice items, reset the recording, and
 * accept location audio or form field input. Six of the streams wrap their values in Event2, while
 * the others expose plain values.
 */
package com.library.zomato.ordering.instructions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.Event2
import com.zomato.crystal.data.InstructionResponse
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

interface InstructionsViewModel: AudioRecordingViewModel2 {
    fun getApiLoadingLiveData(): MutableLiveData<Event2<Boolean>>
    fun getErrorMessageLiveData(): MutableLiveData<String?>
    fun getVisibilityLiveData(): MutableLiveData<Event2<Boolean>>
    fun getErrorLiveData(): MutableLiveData<Event2<ButtonData>>
    fun getListLiveData(): MutableLiveData<Event2<String>>
    fun refreshData()
    fun fetchInstructions()
    /**
     * Takes a nullable action because the snippet click listeners pass the tapped snippet's action
     * without checking it.
     */
    fun handleClickAction(actionData: ActionItemData?)
    fun getFormLiveData(): MutableLiveData<NitroOverlayData?>
    fun getShowShimmerLiveData(): LiveData<Boolean>
    fun getToastLiveData(): MutableLiveData<ImageData>
    fun trackAudioViewClickEvent(source: String)
    /**
     * Exposed as MediatorLiveData, so an implementation can feed it from other LiveData sources as
     * well as set it directly.
     */
    fun getInstructionResponseLiveData(): MediatorLiveData<Event2<InstructionResponse>>
    fun getFooterDataLiveData(): MutableLiveData<ChooseOneSnippetType1Data>
    fun getShowFailureToast(): LiveData<Event2<Boolean>>
    fun getCombinedLiveData(): MediatorLiveData<List<UniversalRvData>>
    /**
     * Called by the choose-snippet listener before that item's click action is handled.
     */
    fun selectSnippetItem(item: ChooseSnippetItemData)
    fun resetRecording()
    fun onLocationAudioReceived(data: LocationAudioData?)
    fun handleFormField(data: FormFieldData)
}
