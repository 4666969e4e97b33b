/*
 * Drives an instructions form by turning the repository's fetch and submit results into LiveData
 * for the view, keeping the fields and choices the user makes, and building request parameters
 * from them. A fetch result goes through the formFieldsRVLiveData source set up in init. That
 * source sets the header, button and overlay state, hands the response to the curator for the
 * list, then runs each visible snippet through processSnippet. This fills formFieldsMap and the
 * chosen ids before the submit-enabled check runs. Click actions and refreshData read the same
 * state through buildRequestParams, and the recording calls go straight to the repository.
 */
package com.library.zomato.ordering.instructions.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.instructions.data.InstructionRepo
import com.library.zomato.ordering.instructions.data.InstructionRequestDTO
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.library.zomato.ordering.instructions.viewmodel.curator.InstructionsCurator
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.nonNull
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * tabId, addressId, sessionId and orderId are passed unchanged to fetchDeliveryInstructions.
 * addressId and tabId are also added to the refreshData output, and addressId is passed to the
 * audio tracker.
 */
class InstructionVMImpl(
        private val repository: InstructionRepo,
        private val curator: InstructionsCurator,
        private val tabId: String? = null,
        private val addressId: String? = null,
        private val sessionId: String? = null,
        private val orderId: String? = null
) : ViewModel(), InstructionsViewModel {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val bottomButtonLiveData = MutableLiveData<Event2<ButtonData>>()
    private val submitEnabledLiveData = MutableLiveData<Event2<Boolean>>()
    private val titleLiveData = MutableLiveData<Event2<TextData?>>()
    private val headerImageLiveData = MutableLiveData<ImageData>()
    private val footerDataLiveData = MutableLiveData<ChooseOneSnippetType1Data>()
    private var mainInstruction: String? = null
    private var savePreference: String? = null
    /**
     * Renaming the JVM getter avoids a clash with the getApiLoadingLiveData() override, which
     * would otherwise have the same JVM name and no parameters.
     */
    @get:JvmName("getApiLoadingLiveDataValue")
    val apiLoadingLiveData = MutableLiveData<Event2<Boolean>>()
    private val showShimmerLiveData = MutableLiveData<Boolean>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData?>()
    private var errorMessageLiveData = MutableLiveData<String?>()
    val showFailureToastLiveData = MutableLiveData<Event2<Boolean>>()
    /**
     * Same rename as above, here avoiding a clash with the getToastLiveData() override.
     */
    @get:JvmName("getToastLiveDataValue")
    val toastLiveData = MutableLiveData<Event2<String>>()
    /**
     * These three are the repository's own LiveData objects, read once at construction, so
     * observers see repository updates directly.
     */
    private val recordingState: LiveData<Int> = repository.currentState
    private val recordingTime: LiveData<String> = repository.recordingTime
    private val recordedFileLD: LiveData<String> = repository.recordedFileLD
    /**
     * Form fields are keyed by id, and insertion order sets the order of additional_instructions.
     * A new fetch does not clear the map, so earlier entries stay until the same id replaces them
     * or a main_instruction choice clears the map.
     */
    private var formFieldsMap = LinkedHashMap<String, FormFieldData>()
    /**
     * As a MediatorLiveData, it observes its sources only while it has an active observer. The
     * fetch handling in init therefore runs only while the view observes getCombinedLiveData.
     */
    private val formFieldsRVLiveData: MediatorLiveData<List<UniversalRvData>> = MediatorLiveData()
    /**
     * The same rule holds here: submit results are handled only while this is observed.
     */
    val submitResponseLiveData = MediatorLiveData<Event2<InstructionResponse>>()

    init {
        formFieldsRVLiveData.addSource(
                repository.fetchInstructionsResponseLiveData
        ) {
            // A null resource, or any other status, leaves all state unchanged.
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.let {
                        it.postbackParams
                        it.header?.image?.let {
                            headerImageLiveData.value = it
                        }
                        it.bottomButton?.let {
                            bottomButtonLiveData.value = Event2(it)
                        }
                        it.header?.let {
                            titleLiveData.value = Event2(it.title)
                        }
                        overlayLiveData.value = NitroOverlayData().apply {
                            overlayType = 0
                        }
                        showShimmerLiveData.value = false
                        // The curator's result is cast unchecked, so its elements must already be
                        // UniversalRvData.
                        formFieldsRVLiveData.value = curator.curate(it) as List<UniversalRvData>
                    }

                    // Snippets marked shouldHide are skipped, so their fields are never registered
                    // and never reach buildRequestParams.
                    it.data?.items
                            ?.filter { it?.snippetConfig?.shouldHide != true }
                            ?.forEach {
                                processSnippet(it)
                            }

                    // The footer is processed after the items. A checked main_instruction item in
                    // the footer therefore clears the fields just collected from the items.
                    it.data?.footerData?.let {
                        processSnippet(it)
                    }

                    it.data?.footerData
                            ?.takeIf { it.snippetData is ChooseOneSnippetType1Data }
                            ?.let {
                                footerDataLiveData.value = it.snippetData as ChooseOneSnippetType1Data
                            }

                    // Submit stays disabled while a text field is empty or longer than its limit
                    this.formFieldsMap.values
                            .filterIsInstance<TextFieldData>()
                            .firstOrNull {
                                // Example: maxTextLength 5 and text "hello!" (6 characters) gives
                                // 5 < 6, a match, so Event2(false) is posted. Only fields already
                                // in formFieldsMap are checked, and checkboxes never block submit.
                                it.text?.text.isNullOrEmpty() ||
                                        (it.maxTextLength != null &&
                                                (it.maxTextLength ?: 0) < (it.text?.text?.length
                                                        ?: 0))
                            }
                            .apply { submitEnabledLiveData.value = Event2(this == null) }
                }
                Resource.Status.ERROR -> {
                    // The retry handler refetches with the same constructor ids.
                    val operation: () -> Unit = {
                        fetchInstructions()
                    }
                    showShimmerLiveData.value = false
                    // A non-blank message goes to errorMessageLiveData and no overlay is shown.
                    // The full-size error overlay is set only when the message is null or blank.
                    it.message.takeIf {
                        !it.isNullOrBlank()
                    }?.let {
                        errorMessageLiveData.value = it
                    } ?: overlayLiveData.setValue(
                            NitroOverlayData().apply {
                                // The overlay kind depends on connectivity: 1 with a network and 0
                                // without. Both retry the same way.
                                if (NetworkUtils.isNetworkAvailable()) {
                                    ncvType = 1
                                    ncvRefreshClickListener = ClickActionHandler { operation() }
                                } else {
                                    ncvType = 0
                                    ncvRefreshClickListener = ClickActionHandler { operation() }
                                }
                                sizeType = 1
                                overlayType = 1
                            }
                    )
                }
                Resource.Status.LOADING -> {
                    // Overlay type 0 is the value the success branch also sets, paired here with
                    // the shimmer on.
                    overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    showShimmerLiveData.value = true
                }
                else -> {}
            }
        }


        submitResponseLiveData.addSource(
                repository.submitInstructionResponseLiveData
        ) {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    apiLoadingLiveData.value = Event2(false)
                    // A successful submit is assumed to carry data; a null body throws here.
                    submitResponseLiveData.value = Event2(it.data!!)
                }
                Resource.Status.ERROR -> {
                    apiLoadingLiveData.value = Event2(false)
                    // Failure clears the loading flag and emits a one-off toast event instead of a
                    // response.
                    showFailureToastLiveData.value = Event2(true)
                }
                Resource.Status.LOADING -> {
                    apiLoadingLiveData.value = Event2(true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * These getters return the backing mutable objects themselves, so callers can also post values
     * into them.
     */
    override fun getApiLoadingLiveData(): MutableLiveData<Event2<Boolean>> {
        return apiLoadingLiveData
    }

    override fun getErrorMessageLiveData(): MutableLiveData<String?> {
        return errorMessageLiveData
    }

    override fun getShowFailureToast(): LiveData<Event2<Boolean>> {
        return showFailureToastLiveData
    }

    override fun getShowShimmerLiveData(): LiveData<Boolean> {
        return showShimmerLiveData
    }

    /**
     * Returns the bottom button events, which handleClickAction also fills for ButtonData actions.
     */
    override fun getErrorLiveData(): MutableLiveData<Event2<ButtonData>> {
        return bottomButtonLiveData
    }

    /**
     * Returns the submit-enabled events posted after each successful fetch.
     */
    override fun getVisibilityLiveData(): MutableLiveData<Event2<Boolean>> {
        return submitEnabledLiveData
    }

    /**
     * Returns the header image from the fetch response.
     */
    override fun getToastLiveData(): MutableLiveData<ImageData> {
        return headerImageLiveData
    }

    override fun getFooterDataLiveData(): MutableLiveData<ChooseOneSnippetType1Data> {
        return footerDataLiveData
    }

    /**
     * Returns the overlay state set by the loading, success and error branches.
     */
    override fun getFormLiveData(): MutableLiveData<NitroOverlayData?> {
        return this.overlayLiveData
    }

    override fun getCombinedLiveData(): MediatorLiveData<List<UniversalRvData>> {
        return formFieldsRVLiveData
    }

    override fun getInstructionResponseLiveData(): MediatorLiveData<Event2<InstructionResponse>> {
        return submitResponseLiveData
    }

    /**
     * No message events are offered; callers get null.
     */
    override fun getMessageEvents(): SingleLiveEvent<String>? =
        null

    /**
     * Registers whatever state a snippet carries: the preselected choice for choose-one snippets,
     * or the form fields for item lists. Any other snippet type is ignored.
     */
    fun processSnippet(it: SnippetResponseData) {
        (it.snippetData as? ChooseOneSnippetType1Data)?.let {
            // When several items are checked, only the last one is selected.
            it.items?.let { it.findLast { it.isChecked == true } }?.apply {
                selectSnippetItem(
                        data = this
                )
            }
            // A choose-one snippet never contributes form fields, even if it also matches the list
            // type.
            return
        }

        (it.snippetData as? SnippetItemListResponse<*>)?.itemList?.let {
            // Only FormField items whose formFieldData is a FormFieldData are passed on.
            // handleFormField then keeps only checkboxes and text fields.
            it?.filterIsInstance<FormField>()?.forEach { (it?.formFieldData as? FormFieldData)?.let { handleFormField(it) } }
        }
    }

    /**
     * Returns the events that carry the JSON from refreshData.
     */
    override fun getListLiveData(): MutableLiveData<Event2<String>> {
        return toastLiveData
    }

    /**
     * A field without an id is dropped. A repeated id replaces the stored field but keeps its
     * original position in the map.
     */
    override fun handleFormField(formField: FormFieldData) {
        formField.id ?: return
        if (formField is CheckBoxModel) {
            this.formFieldsMap.put(
                    formField.id.nonNull(),
                    formField
            )
        } else if (formField is TextFieldData) {
            this.formFieldsMap.put(
                    formField.id.nonNull(),
                    formField
            )
        }
    }

    override fun startRecording() {
        repository.startRecording()
    }

    /**
     * Builds the current params, adds address_id and tab_id when set, and posts them as a JSON
     * event rather than calling the repository.
     */
    override fun refreshData() {
        val params = buildRequestParams()
        if (params.size == 0) return

        addressId?.let {
            params["address_id"] = it
        }

        tabId?.let {
            params["tab_id"] = it
        }
        toastLiveData.value = Event2(CommonsKitHelper.toJson(
                params
        ))
    }

    override fun resetRecording() {
        repository.resetRecorder()
    }

    override fun getRecorderStateLiveData(): LiveData<Int> {
        return recordingState
    }

    override fun getRecordedFileLD(): LiveData<String> {
        return recordedFileLD
    }

    override fun getRecordingTime(): LiveData<String> {
        return recordingTime
    }

    override fun stopRecording() {
        repository.stopRecording()
    }

    /**
     * Only two group identifiers change state. Any other group is ignored.
     */
    override fun selectSnippetItem(data: ChooseSnippetItemData) {

        when (data.groupIdentifer) {
            "main_instruction" -> {
                // Choosing a main instruction drops every stored field, so only fields registered
                // after this call reach buildRequestParams.
                formFieldsMap.clear()
                mainInstruction = data.id
            }
            "save_instruction_preference" -> savePreference = data.id
        }

    }

    override fun handleClickAction(data: ActionItemData?) {
        data ?: return
        // Action types other than the three handled here are ignored.
        when (data.actionData) {
            is UpdateSectionVisibilityAction -> {
                val action = data.actionData as? UpdateSectionVisibilityAction
                // The flags are changed in place on the snippet configs of the last fetched
                // response. The SUCCESS branch reads those same flags when it filters items.
                val responseData = repository?.fetchInstructionsResponseLiveData?.value?.data
                val filteredList = responseData

                action?.sectionVisibilityList?.forEach {
                    filteredList?.items?.forEach { snippetElement ->
                        if (snippetElement.snippetConfig?.identifier == it.identifier) {
                            snippetElement.snippetConfig?.shouldHide = (it.shouldHide)
                        }
                    }
                }

                if (filteredList != null) {
                    // recurateData is called only when a response is present.
                    repository.recurateData()
                }
            }
            is ButtonData -> {
                bottomButtonLiveData.value = Event2(data.actionData as ButtonData)
            }
            is ApiActionData -> {
                // Action params override the form params for the same key. Example: form
                // main_instruction "a" plus action {"main_instruction":"b","x":"1"} gives
                // main_instruction "b" and x "1".
                val map = buildRequestParams()
                val apiActionData = data.actionData as ApiActionData
                val typeToken = object : TypeToken<MutableMap<String, String>>() {

                }
                val paramMap: MutableMap<String, String> = CommonsKitHelper.getGson().fromJson(
                        apiActionData.params.nonNull(),
                        typeToken.type
                )
                map.putAll(paramMap)
                // The loading flag is raised here. In the shown code, only the submit source
                // clears it.
                apiLoadingLiveData.value = Event2(true)

                val clickActionData = ApiActionData(
                        url = apiActionData.url,
                        params = CommonsKitHelper.toJson(map)
                )

                // The completion listener does nothing on success.
                clickActionData.completionListener = object : BaseCompletionCallback() {
                    override fun onSuccess() {
                    }
                }

                // The "api" action runs where its completionListener is called: the commons
                // kit's performApiAction. The resolvers drop it without an activity, which the
                // view model does not have.
                com.zomato.android.zcommons.utils.performApiAction(
                        ZomatoClickActionHandler.getCommonsKitTag(), clickActionData
                )
            }
            else -> {
                return
            }
        }
    }

    override fun fetchInstructions() {
        // The outcome arrives through the fetchInstructionsResponseLiveData source registered in
        // init.
        repository.fetchDeliveryInstructions(
                tabId, addressId, sessionId, orderId
        )
    }

    override fun trackAudioViewClickEvent(actionName: String) {
        // The integer stored under "uid" (0 when absent) goes in as the action, addressId as the
        // order id, and actionName as the channel id.
        AudioInstructionTracker.trackAudioSnippetAction(
                action = BasePreferencesManager.getInt(
                        "uid", 0
                ).toString(),
                orderId = addressId,
                channelId = actionName
        )
    }


    /**
     * Collects the request from the stored fields and choices. Values may be null:
     * main_instruction and save_instruction_preference stay null until an item in their group is
     * selected.
     */
    fun buildRequestParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()

        val text = ArrayList<InstructionRequestDTO>()
        formFieldsMap.entries.forEach {
            if (it.value is TextFieldData) {
                // The id is non-null on entry because handleFormField stores only fields whose id
                // was set.
                text.add(
                        InstructionRequestDTO(
                                id = (it.value as TextFieldData).id!!,
                                value = ((it.value as TextFieldData).text?.text)
                        )
                )
            } else if (it.value is CheckBoxModel) {
                // A checkbox is sent as its isChecked value converted to text, for example "true".
                text.add(
                        InstructionRequestDTO(
                                id = (it.value as CheckBoxModel).id!!,
                                value = (it.value as CheckBoxModel).isChecked.toString()
                        )
                )
            }
        }
        // The audio URL is included only when the repository has one.
        repository?.audioUploadUrl?.let {
            params["audio_url"] = it
        }

        // Fields are serialized as one JSON array in map order, so one text field followed by one
        // checkbox gives a two-element array.
        params["additional_instructions"] = CommonsKitHelper.toJson(text)

        params["main_instruction"] = mainInstruction
        params["save_instruction_preference"] = savePreference

        return params
    }

    /**
     * Location audio is accepted and ignored.
     */
    override fun onLocationAudioReceived(data: LocationAudioData?) {}

    /**
     * Delegates to onLocationAudioReceived, so it has no effect either.
     */
    override fun setLocationAudioData(audioData: LocationAudioData?) = onLocationAudioReceived(audioData)

    // Playback is done by the view from recordedFileLD; the repository holds no player.
    override fun playRecording() {}

    /**
     * Holds the constructor arguments so ViewModelProvider can build the view model with them.
     */
    class Factory(
            private val repository: InstructionRepo,
            private val curator: InstructionsCurator,
            private val tabId: String? = null,
            private val addressId: String? = null,
            private val sessionId: String? = null,
            private val orderId: String? = null
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that InstructionVMImpl cannot be assigned to is rejected with
            // IllegalArgumentException.
            return if (modelClass.isAssignableFrom(InstructionVMImpl::class.java)) {
                InstructionVMImpl(repository, curator, tabId, addressId, sessionId, orderId) as T
            } else throw IllegalArgumentException("Unknown Class Name!")

        }
    }

}
