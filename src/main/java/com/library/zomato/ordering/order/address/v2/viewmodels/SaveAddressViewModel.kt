/*
 * Backs the save-address screen by exposing LiveData from an AddressRecordingViewModel repo and
 * forwarding user actions on tags, typed text, recording and form fields back to it. Saving runs
 * through onSaveAddressClicked, which submits via the repo when submitEnabled is true.
 * loadingVisible then watches the repo's save load state and, on LOADED, publishes
 * repo.getResultModel() through addressResultEvent. One-shot navigation such as location search,
 * location edit and dismiss goes out through SingleLiveEvents. ncvData is observed forever from
 * init, and onCleared removes that observer and releases the repo.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.repo.AddressRecordingViewModel
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import okhttp3.Request

/**
 * The repo is the only dependency; ViewModelFactory below supplies it.
 */
class SaveAddressViewModel(
    private val repo: AddressRecordingViewModel,
) : ViewModel(), AddressViewModel {

    override val addressResultEvent = SingleLiveEvent<AddressResultModel>()
    /**
     * Header, placeholder and section texts are read once at construction, so later repo changes
     * do not reach these getters.
     */
    private val headerText = repo.getRecordingLabel()
    override fun getHeaderText() = headerText
    private val subtitle = repo.getPlaceholderText()
    override fun getPlaceholder() = subtitle
    override val locationSearchEvent = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    private val sectionTitle = repo.getRecordingStatusText()
    override fun getSectionTitle() = sectionTitle
    /**
     * submitEnabled decides the branch taken in onSaveAddressClicked and also backs
     * isAddressValid.
     */
    override val submitEnabled = repo.getRecordingLiveData()
    override val editLocationEvent = SingleLiveEvent<Void>()
    private val items = repo.getRvDataListLiveData()
    override fun getItems() = items
    /**
     * Permission is sampled once at construction and not re-read.
     */
    override val editable: Boolean = repo.hasPermission()

    init {
        SeparatorItemData().sidePadding = 0
    }

    override val remainingTags = repo.getRecordingProgress()
    override val saveButton = repo.getActionButtonLiveData()
    override val locationSearchConfig = repo.getConfigLiveData()
    override val footerItem = repo.getRvDataLiveData()
    override val dismissEvent = SingleLiveEvent<Unit>()
    val resolveClickActionData = MutableLiveData<ActionItemData>()
    override val recordedText = MutableLiveData<String>()

    /**
     * Each non-null repo event records an "impression" on the address and is republished wrapped
     * in Event2. Null emissions leave the current value untouched.
     */
    override val alertDialogData = MediatorLiveData<Event2<ActionItemData>?>().apply {
        addSource(repo.getSingleEvent()) {
            it?.let {
                repo.updateAddressField("impression", true)
                value = Event2(it)
            }
        }
    }

    init {
        repo.getLoadStateLiveData().map { it == LoadState.LOADING }
    }

    /**
     * On each load-state change this emits 1 when the network is available and 0 otherwise. A
     * mapped LiveData only updates while observed, which is why an observer is attached in init.
     */
    val ncvData = repo.getLoadStateLiveData()
        .map { it == LoadState.FAILED }
        .map { getNCVDataType() }
    /**
     * Null and false both map to false.
     */
    override val serviceability = repo.getServiceabilityLiveData().map { it == true }

    /**
     * Starts as an empty string, and clearInput puts it back to that.
     */
    private val searchText = MutableLiveData<String?>("")
    override fun getSearchText(): LiveData<String?> = searchText
    override val selectedTagPosition = MutableLiveData<Int>()

    // Keeps ncvData active for the lifetime of the view model.
    private val observer = Observer<Any?> { }
    private var animator: ObjectAnimator? = null
    override fun getAnimator() = animator

    override fun setAnimator(q: ObjectAnimator?) {
        animator = q
    }

    override fun getMessageEvents(): SingleLiveEvent<String>? {
        return null
    }

    /**
     * Combines the repo's save load state with a local source. LOADING shows the loader, and
     * LOADED, FAILED and any other state hide it.
     */
    override val loadingVisible = MediatorLiveData<Boolean?>().apply {
        val recordingLoading = MutableLiveData<Boolean>()
        // Runs once, while this property is being initialized during construction.
        repo.resetTimer()
        val state = repo.getSaveLoadState()
        addSource(state) {
            value = when (it) {
                LoadState.LOADING -> true
                LoadState.LOADED -> {
                    // The result model is published before the loader is hidden.
                    addressResultEvent.value = repo.getResultModel()
                    false
                }
                LoadState.FAILED -> false
                else -> false
            }
        }
        addSource(recordingLoading) {
            it?.let {
                value = it
            }
        }
    }

    init {
        // Property initializers and init blocks run top to bottom, so this block has to follow the
        // ncvData and observer declarations. The registration is undone in onCleared.
        ncvData.observeForever(observer)
    }

    override val addressHint = MutableLiveData(ResourceUtils.getString(R.string.enter_complete_address))
    override fun resetVoiceInput() {
        repo.resetRecorder()
    }

    override fun setAutoSaveEnabled(enabled: Boolean) {
        repo.setRecordingActive(enabled)
    }

    override fun onTagDisabledClick(tagId: String) {
        setVoiceInputActive(true)
    }

    override fun setCurrentLocation(latLong: Location) {
        repo.setCurrentLocation(latLong)
    }

    /**
     * Toggles recording only while the repo is playing; otherwise it fires dismissEvent. For
     * example, onTagClickedWhileDisabled passes false, and onTagDisabledClick passes true.
     */
    fun setVoiceInputActive(active: Boolean) {
        if (repo.isPlaying())
            repo.setRecordingEnabled(active)
        else
            dismissEvent.value = null
    }

    /**
     * Marks the recording complete first, then handles glow-tap tracking and stops the glow before
     * choosing between submitting and re-prompting voice input.
     */
    override fun onSaveAddressClicked() {
        repo.onRecordingComplete()
        if (NitroClickFeedback.isInactiveDelayPassed(glowTapTimeStamp)) {
            // A nonzero timestamp means a glow tap is pending. Resetting it to 0 makes the
            // tracking event go out at most once per setGlowTapValue call.
            if (glowTapTimeStamp != 0L) {
                glowTapTimeStamp = 0L
                NitroClickFeedback.sendTrackingEvent(
                    "GlowTap",
                    "add_address",
                    null,
                    NitroClickFeedback.repeatCount.toString(),
                    NitroClickFeedback.inactiveDelaySeconds.toString()
                )
            }
        }
        NitroClickFeedback.stopGlow(animator, "add_address")

        // Null counts as not enabled.
        when (submitEnabled.value) {
            true -> {
                // When the save button's action is navigate_to_map, the recording is cleared
                // instead of submitted.
                if (saveButton.value?.clickAction?.actionType == "navigate_to_map") {
                    repo.clearRecording()
                } else {
                    // The extras sent here include any form input merged in by
                    // onFormFieldType2SnippetInteracted.
                    repo.submitRequest(repo.getExtras(), false)
                }
            }
            else -> {
                // Not yet submittable: any recorded file text is copied into recordedText, and
                // voice input is re-enabled.
                repo.getRecordedFile()?.let {
                    recordedText.value = it
                }
                setVoiceInputActive(true)
            }
        }
    }

    override fun onLocationEditRequested() {
        locationSearchEvent.value = repo.getLocationSearchConfig()
    }

    override fun onDefaultTagValueChanged(tag: AddressTag, value: String) {
        repo.updateTagName(tag, value)
    }

    override fun onTagChanged(tag: AddressTag, active: Boolean) {
        repo.saveAddressTag(tag, active)
    }

    override fun onFormFieldType2FocusClear(has_focus: Boolean) {
        // Only the first permission LiveData, when one exists, receives the focus flag; otherwise
        // nothing changes.
        val foundTag = ListUtils2.getSafely(0, repo.getPermissionLiveDataList())
        foundTag?.value = has_focus
    }

    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
    }

    /**
     * A val without an initializer must be assigned in an init block, and the block below does so.
     */
    private val recordedFileLD: LiveData<String>
    override fun getRecordedFileLD() = recordedFileLD

    init {
        recordedFileLD = repo.getRecordedFileLD()
    }

    override fun onFormFieldType2SnippetInteracted(
        formFieldDataType2: FormFieldDataType2?,
        actionButton: ActionItemData?,
        items: List<ActionItemData?>?
    ) {
        // Form input is merged into the repo extras that the next submitRequest sends.
        formFieldDataType2?.inputData?.let {
            repo.getExtras().putAll(it)
        }
        // Missing form data counts as invalid.
        repo.setPermissionGranted(formFieldDataType2?.isValid ?: false)
        actionButton?.let {
            resolveClickActionData.value = it
        }
    }

    override fun getResolveClickAction(): LiveData<ActionItemData> {
        return resolveClickActionData
    }

    override fun handleAddAddressTap(): Boolean {
        // Clears the add_address glow choice and cancels any running animation, then returns
        // false.
        NitroClickFeedback.removeGlowingChoice("add_address")
        animator?.cancel()
        return false
    }

    override fun onChangeButtonClicked(data: ButtonData) {
        locationSearchEvent.value = repo.getLocationSearchConfig()
    }

    override val recordingText: String?
        get() = repo.getRecordedFile()

    /**
     * Assigned in the following init block, like recordedFileLD.
     */
    private val recordingState: LiveData<Int>
    override fun getRecorderStateLiveData() = recordingState
    init {
        recordingState = repo.getRecordingVisibility()
    }

    override fun getRecordingTime(): LiveData<String> {
        return repo.getRecordingTime()
    }

    /**
     * While recording, any text entry only pauses the recording and saves nothing. Otherwise the
     * tag's position is selected and the value is saved with the start flag true; the onEnd*
     * methods save with false.
     */
    override fun onStartedAddingText(tagId: String, value: String) {
        if (repo.isRecording()) {
            repo.pauseRecording()
            return
        }
        selectedTagPosition.value = repo.getTagPosition(tagId)
        repo.saveAddressWithName(tagId, value, true)
    }

    private fun getNCVDataType(): Int = if (NetworkUtils.isNetworkAvailable()) 1 else 0

    /**
     * Releases the repo and removes the forever observer added in init, which would otherwise keep
     * ncvData's chain to the repo load state subscribed.
     */
    override fun onCleared() {
        super.onCleared()

        repo.release()

        ncvData.removeObserver(observer)
    }

    override fun onEndAddingText(tagId: String, value: String) {
        repo.saveAddressWithName(tagId, value, false)
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {
        repo.saveAddressWithName(tag.identifier, value, true)
    }

    override fun onEndAddingTag(tag: AddressTag, value: String) {
        repo.saveAddressWithName(tag.identifier, value, false)
    }

    override fun onTagClickedWhileDisabled() {
        setVoiceInputActive(false)
    }

    /**
     * Both tracking events carry the current location session id in var4.
     */
    override fun trackAddressScreenImpression() {
        val tracker = ZTracker.createBaseEvent().apply {
            eventName = "LocationAddressScreenImpression"
            var4 = LocationSessionHandler.getSessionId()
        }
        Jumbo.sendEvent(tracker.build())
    }

    override fun onSearchViewDataSelected(data: LocationSearchViewData) {
        // Null text leaves var5 null. Otherwise the sanitized text is sent, and location search
        // opens whether or not text was present.
        val searchText = data.text?.text?.let { ListUtils2.sanitize(it) }
        val tracker = ZTracker.createBaseEvent().apply {
            eventName = "LocationSearchSnippetTapped"
            var4 = LocationSessionHandler.getSessionId()

            var5 = searchText
        }
        Jumbo.sendEvent(tracker.build())
        locationSearchEvent.value = repo.getLocationSearchConfig()
    }

    override fun setLocationAudioData(value: LocationAudioData?) {
    }

    // The recording is played back by the audio player view model; nothing to do here.
    override fun playRecording() {
    }

    override fun onTagTextChanged(tagId: String, value: String, name: String) {
        repo.setLocationNames(tagId, value)
    }

    override fun startRecording() {
        repo.startRecording()
    }

    override fun stopRecording() {
        repo.stopRecording()
    }

    /**
     * Zero means no pending glow tap. It is set by setGlowTapValue and cleared in
     * onSaveAddressClicked after tracking.
     */
    private var glowTapTimeStamp: Long = 0

    override fun setGlowTapValue( glowTapTimeStamp:Long){
        this.glowTapTimeStamp = glowTapTimeStamp
    }

    override fun getAddressResult(): SingleLiveEvent<AddressResultModel> {
        return addressResultEvent
    }

    override fun onActionTriggered(data: String) {
        repo.setRecordedFile(data)
    }

    /**
     * Returns true only for the two handled types. EDIT_LOCATION fires editLocationEvent,
     * SAVE_ADDRESS submits with null extras and flag true, and both record a "click". Any other
     * type, including null, does nothing and returns false.
     */
    override fun handleButtonAction(actionType: String?, needToInvalidate: Boolean): Boolean {
        return when (actionType) {
            "EDIT_LOCATION" -> {
                editLocationEvent.value = null
                repo.updateAddressField("click", needToInvalidate)
                true
            }
            "SAVE_ADDRESS" -> {
                repo.submitRequest(null, true)
                repo.updateAddressField("click", needToInvalidate)
                true
            }
            else -> false
        }
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
    }

    override fun onStarted() {
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
    }

    /**
     * setLocation writes the formatted location here, and clearInput sets it to null.
     */
    override val inputText = MutableLiveData<String?>()
    override val mergedState = MediatorLiveData<Any>()
    override val dialogEvent = SingleLiveEvent<Unit>()

    override val searchText2 = SingleLiveEvent<Int?>()

    /** The picked location's text becomes the form's location text, as getLocationTextData does. */
    override fun setLocation(address: LocationSearchActivityViewModel.SearchResultAddress?) {
        inputText.value = address?.formattedLocation
    }

    override fun clearInput() {
        inputText.value = null
        searchText.value = ""
    }

    // Id of the form field that receives a picked contact.
    override var locationName: String? = null

    /**
     * A null or false submitEnabled value makes the address invalid.
     */
    override val isAddressValid: Boolean
        get() = submitEnabled.value == true

    /**
     * Manual values here are overwritten by the next save load-state emission in loadingVisible.
     */
    override fun showProgress() {
        loadingVisible.value = true
    }

    override fun hideProgress() {
        loadingVisible.value = false
    }

    override val toastEvent = SingleLiveEvent<String>()

    class ViewModelFactory(
        private val addressRepo: AddressRecordingViewModel
    ) : ViewModelProvider.NewInstanceFactory() {
        // Returns a SaveAddressViewModel over the given repo whatever modelClass is requested,
        // through an unchecked cast to T.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SaveAddressViewModel(addressRepo) as T
        }
    }
}
