package com.library.zomato.ordering.instructions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.Event2
import com.zomato.crystal.data.InstructionResponse
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData

/**
 * Screen state for the instructions flow, added on top of audio recording. Most getters expose
 * mutable LiveData, so callers can write to it as well as observe it.
 */
interface InstructionsViewModel: AudioRecordingViewModel2 {
    fun getLoadingLiveData(): MutableLiveData<Boolean>
    fun getVisibilityLiveData(): MutableLiveData<Boolean>
    fun getErrorLiveData(): MutableLiveData<Int>
    fun getListLiveData(): MutableLiveData<List<UniversalRvData>>
    fun refreshData()
    fun fetchInstructions()
    fun handleClickAction(actionData: ActionItemData?)
    fun getFormLiveData(): MutableLiveData<FormFieldData>
    fun getShowShimmerLiveData(): LiveData<Boolean>
    fun getToastLiveData(): MutableLiveData<String>
    fun trackAudioViewClickEvent(source: String)
    /**
     * Event2 wraps the submitted response so that an observer handles each one once rather than on
     * every re-subscription.
     */
    fun getInstructionResponseLiveData(): MediatorLiveData<Event2<InstructionResponse>>
    fun getTitleLiveData(): MutableLiveData<TextData?>
    fun getShowFailureToast(): LiveData<Event2<Boolean>>
    /**
     * The pair combines two boolean sources; what each one means is decided by the implementation.
     */
    fun getCombinedLiveData(): MediatorLiveData<Pair<Boolean, Boolean>>
    fun selectSnippetItem(item: ChooseSnippetItemData)
    fun getRecordingStateLiveData() : MutableLiveData<Boolean>
    fun handleFormField(data: FormFieldData)
}
