/*
 * Turns the repository's form state into one MutableStateFlow of snippet items, submit button data
 * and load status, and turns user edits back into repository field updates. Two collectors started
 * in init watch the repository flow. One rebuilds the whole item list when the page response
 * changes. The other patches existing items in place when the model changes and publishes the
 * changed indices as payloads. UI callbacks write to the repository from coroutines in
 * viewModelScope, so their effect reaches uiState only after the repository emits a new model;
 * every write to uiState is a read-copy-compareAndSet loop, and one pending click action links
 * handleClickAction, the contact picker result, save success and resetUiState.
 */
package com.application.zomato.location.address.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.data.UpdateModelActionData
import com.application.zomato.location.address.bottomsheet.SearchItem
import com.application.zomato.location.address.init.AddressFormInitModel
import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.model.Tuple
import com.application.zomato.location.address.network.FormRequestData
import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.repo.AddressFormRepo
import com.application.zomato.location.address.repo.AddressFormState
import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.application.zomato.location.address.utils.AddressFormTracker
import com.application.zomato.location.address.utils.FieldValidator
import com.application.zomato.location.address.curator.SeparatorCurator
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.application.zomato.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Holds one form session: initModel fixes what fetchPageData requests, and repository owns the
 * field model that every edit goes through.
 */
class AddressFormViewModel(
    appContext: Context,
    private val repository: AddressFormRepo,
    private val initModel: AddressFormInitModel,
) : ViewModel() {

    /**
     * Builds a view model for one init model, whose params, source and addressId are what
     * fetchPageData sends.
     */
    interface AddressFormViewModelFactory {
        fun create(initModel: AddressFormInitModel): AddressFormViewModel
    }

    companion object {
        /**
         * Zero, used both as the position of the first input field in an expandable container and
         * as the slot of the first error payload.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Last page fetch; fetchPageData cancels it if it is still active before starting another, so
     * only the newest request keeps running.
     */
    private var pageDataJob: Job? = null
    /**
     * Last save; performSaveAddress cancels it before launching a new submit.
     */
    private var saveAddressJob: Job? = null
    /**
     * Passed to every launch here; viewModelScope uses a supervisor job, so a failed launch is
     * logged without cancelling the other launches or the collectors.
     */
    private val exceptionHandler = CoroutineErrorHandler()

    /**
     * Single source of UI state; writers copy it and publish with compareAndSet, and because
     * StateFlow skips values equal to the current one, an update that yields an equal state emits
     * nothing.
     */
    val uiState = MutableStateFlow(AddressFormUiState.EMPTY)
    /**
     * Refers to the same flow object as uiState, so reads through either name see the same value.
     */
    val publicUiState = uiState
    val dismissPageFlow = MutableSharedFlow<Unit>()

    /**
     * Logs coroutine failures, skipping cancellations.
     */
    private inner class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Only sees failures from coroutines launched with exceptionHandler; the collectors in
        // init rely on their own catch operators instead.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
            }
        }
    }

    /**
     * Starts two collectors on the repository state flow at construction, so they react to
     * repository emissions before fetchPageData is ever called. flowOn(Dispatchers.IO) moves the
     * distinct checks and the onEach work onto IO threads, which is why uiState is written with
     * compareAndSet loops. Once an exception reaches a catch operator, it is logged and that
     * collector completes, so it stops reacting to later states.
     */
    init {
        // Observe the Repo Response
        repository.stateFlow
            .distinctUntilChangedBy { it.response }
            .onEach { state ->
                when (val response = state.response) {
                    is AddAddressState.Success -> {
                        // Runs only when the response object changes, so model edits alone go
                        // through applyModelUpdates instead. Each retry recomputes everything from
                        // the fresh state; the item objects come from the response and are mutated
                        // in place, so a retry just writes the same values again.
                        while (true) {
                            val currentState = uiState.value
                            val newRvItemList = arrayListOf<UniversalRvData>()

                            // UI building logic
                            response.apiData.results?.filterNotNull()?.forEach {
                                val item = it.snippetData
                                it.layoutData?.snippetType
                                // Snippet list responses skip this setup. Every other item gets
                                // corner radii converted from dp to pixels, highlight data from
                                // its config, and a border from its config only when it has none
                                // of its own.
                                if (item !is SnippetItemListResponse<*>) {
                                    (item as? RadiusProvider)?.topRadius = (
                                        it.snippetConfig?.topRadius?.dpToPxTruncated()?.toFloat()
                                    )
                                    (item as? RadiusProvider)?.bottomRadius = (
                                        it.snippetConfig?.bottomradius
                                            ?.dpToPxTruncated()
                                            ?.toFloat()
                                    )
                                    (item as? HighlightDataProvider)?.highlightData = it.snippetConfig?.highlightData
                                    (item as? BorderProvider)?.border = (
                                        (item as? BorderProvider)?.border ?: it.snippetConfig?.border
                                    )
                                }
                                // Only the seven listed types are added, and a missing background
                                // colour gets a per-type default. Any other snippet type is left
                                // out of the list, though its config bottom separator below is
                                // still appended.
                                when (item) {
                                    // location header type
                                    is LocationHeaderType1Data -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("white", "900")
                                        newRvItemList.add(item)
                                    }

                                    // empty snippet
                                    is EmptySnippetData -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("indigo", "050")
                                        newRvItemList.add(item)
                                    }

                                    // snippet input type 1
                                    is LocationSnippetInputType1Data -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("white", "900")
                                        newRvItemList.add(item)
                                    }

                                    // snippet type 1
                                    is LocationSnippetType1Data -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("white", "900")
                                        newRvItemList.add(item)
                                        // A separator is appended right after the item only when
                                        // the item's own bottom separator names a type. The
                                        // snippet config separator, if any, follows it, so one
                                        // item can end up with two separators.
                                        item.bottomSeparator?.let {
                                            if (it.snippetConfigSeparatorType != null) {
                                                SeparatorCurator.addSeparator(
                                                    newRvItemList,
                                                    item.bottomSeparator,
                                                )
                                            }
                                        }
                                    }

                                    // snippet type 2
                                    is LocationSnippetType2Data -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("white", "900")
                                        newRvItemList.add(item)
                                        item.bottomSeparator?.let {
                                            if (it.snippetConfigSeparatorType != null) {
                                                SeparatorCurator.addSeparator(
                                                    newRvItemList,
                                                    item.bottomSeparator,
                                                )
                                            }
                                        }
                                    }

                                    // snippet input type 2
                                    is LocationSnippetInputType2Data -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("white", "900")

                                        // Spacing depends on position. The first input field gets
                                        // sushi_spacing_femto as its first LayoutConfigData
                                        // argument and each later field gets dimen_10, all with
                                        // femto as the second. For example, three fields get
                                        // femto, dimen_10, dimen_10.
                                        item.expandContainer?.inputFields?.forEachIndexed { fIndex, field ->
                                            val dimen =
                                                if (fIndex == INITIAL_INDEX) R.dimen.sushi_spacing_femto else R.dimen.dimen_10

                                            when (val formField = field.formFieldData) {
                                                is TextFieldData -> {
                                                    formField.layoutConfigData = LayoutConfigData(
                                                        dimen,
                                                        R.dimen.sushi_spacing_femto,
                                                    )
                                                }

                                                is ZDropdownLayoutData -> {
                                                    // Dropdown fields that are PhoneNumberData keep
                                                    // whatever layout config they already have; field
                                                    // types other than text and dropdown are not
                                                    // touched.
                                                    if (formField !is PhoneNumberData) {
                                                        formField.layoutConfigData = LayoutConfigData(
                                                            dimen,
                                                            R.dimen.sushi_spacing_femto,
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        newRvItemList.add(item)
                                    }

                                    // snippet input type 3
                                    is LocationSnippetInputType3Data -> {
                                        item.bgColor = item.bgColor
                                            ?: ColorData("white", "900")
                                        newRvItemList.add(item)
                                    }
                                }

                                // Applied to every non-null result, whether its type matched above
                                // or not, after any item-level separator.
                                it.snippetConfig?.bottomSeparator?.let { separator ->
                                    if (separator.snippetConfigSeparatorType != null) {
                                        SeparatorCurator.addSeparator(
                                            newRvItemList,
                                            it.snippetConfig?.bottomSeparator,
                                        )
                                    }
                                }
                            }

                            // The button is recomputed against the new repository state, so its
                            // active or inactive form matches validity as soon as the page shows.
                            val updatedState = currentState.copy(
                                addressFormState = state,
                                rvItemsList = newRvItemList,
                                pageLoadState = AddressFormUiState.PageLoadState.Loaded,
                                pageStateChanged = true,
                                submitBtnData = updateConfirmButton(currentState.submitBtnData, state),
                            )

                            // Track once per page response
                            val trackingData = updatedState.buildTrackingParams()
                            val pageResponseData = response.apiData
                            // isTracked lives on the response object, so page_success fires once
                            // per response even if the compareAndSet loop retries or the same
                            // response is emitted again.
                            if (!pageResponseData.isTracked) {
                                AddressFormTracker.trackEvent(pageResponseData, "page_success", trackingData)
                                pageResponseData.isTracked = true
                            }

                            // compareAndSet fails if another writer changed uiState after it was
                            // read; the loop then rebuilds from the fresh value instead of
                            // overwriting that change.
                            if (uiState.compareAndSet(currentState, updatedState)) {
                                break
                            }
                        }
                    }

                    is AddAddressState.Loading -> {
                        // Loading and Failure only switch pageLoadState and set pageStateChanged,
                        // keeping the previous item list and button. Any other response kind
                        // leaves the UI state unchanged.
                        while (true) {
                            val currentState = uiState.value
                            val updatedState = currentState.copy(
                                pageStateChanged = true,
                                pageLoadState = AddressFormUiState.PageLoadState.Initial
                            )

                            if (uiState.compareAndSet(currentState, updatedState)) {
                                break
                            }
                        }
                    }

                    is AddAddressState.Failure -> {
                        while (true) {
                            val currentState = uiState.value
                            val updatedState = currentState.copy(
                                pageStateChanged = true,
                                pageLoadState = AddressFormUiState.PageLoadState.Failed
                            )

                            if (uiState.compareAndSet(currentState, updatedState)) {
                                break
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
            .catch { cause ->
                if (cause !is CancellationException) {
                    ExceptionLogger.logException(cause)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // Observe the model data, and check, if Any change needed in UIState directly.
        repository.stateFlow
            .distinctUntilChangedBy { it.model }
            .onEach { state -> applyModelUpdates(state, state.lastModelKeyChanges) }
            .catch { cause -> if (cause !is CancellationException) ExceptionLogger.logException(cause) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    // 1. Function to update confirm button. Takes the current button data, entire addressformstate, and gives the modified state-data.
    private fun updateConfirmButton(
        currentBtnState: AddressFormUiState.SubmitBtnData,
        addressFormState: AddressFormState
    ): AddressFormUiState.SubmitBtnData {
        // Chooses the active or inactive button and text key from the page footer by the result of
        // isValid(). Without a Success response the config is null, which gives a default
        // ButtonData and no override text. A valid form whose activeTextModelKey names a string
        // field shows that field's current value as the label.
        val confirmButtonConfig =
            (addressFormState.response as? AddAddressState.Success)?.apiData?.footer?.confirmButtonConfig
        val activeConfirmBtn = if (addressFormState.isValid()) {
            confirmButtonConfig?.activeConfirmBtn
        } else {
            confirmButtonConfig?.inActiveConfirmBtn
        }

        val activeTextModelKey = if (addressFormState.isValid()) {
            confirmButtonConfig?.activeTextModelKey
        } else {
            confirmButtonConfig?.inactiveTextModelKey
        }

        // A key with no string in the model yields null, which clears any earlier override text
        // instead of keeping it.
        val activeTextStr = activeTextModelKey?.let { addressFormState.model.getString(it)?.value }
        return currentBtnState.copy(
            buttonData = activeConfirmBtn ?: ButtonData(),
            overrideText = activeTextStr
        )
    }

    /**
     * Clears the pending click action; after this, handleContactPickerResult finds no action and
     * writes nothing.
     */
    fun resetUiState() {
        while (true) {
            val currentState = uiState.value
            val updatedState = currentState.copy(
                pendingClickAction = null
            )

            if (uiState.compareAndSet(currentState, updatedState)) {
                break
            }
        }
    }

    /**
     * Fetches Address Form Page data
     */
    fun fetchPageData() {
        // Nothing is read back from the call. The page appears only when the init collector sees a
        // new response on repository.stateFlow.
        pageDataJob?.let {
            if (it.isActive) it.cancel()
        }
        // Request parameters come only from initModel, so repeated calls request the same page
        // again.
        pageDataJob = viewModelScope.launch(exceptionHandler) {
            repository.fetchFormData(
                FormRequestData(
                    initModel.params,
                    initModel.source,
                    initModel.addressId,
                )
            )
        }
    }

    /**
     * Handles the result from the native Contact Picker by writing the picked contact into the model.
     */
    fun handleContactPickerResult(name: String, phone: String) {
        // Reads the action stored by handleClickAction. If it is missing or not an
        // AddContactActionItemData, the picked contact is dropped. Name and phone are written to
        // the ids the action names, each on its own, so an action with only phoneId updates only
        // the phone.
        val clickAction = uiState.value.pendingClickAction

        (clickAction?.actionData as? AddContactActionItemData)?.let { contactActionData ->
            viewModelScope.launch(exceptionHandler) {
                contactActionData.nameId?.let {
                    repository.updateField(it, AddressFormModel.TypeString(name))
                }
                contactActionData.phoneId?.let {
                    repository.updateField(it, AddressFormModel.TypeString(phone))
                }
            }
        }
    }

    // 3. Update the search result -> Update the model.
    fun handleLocationSearchModelResult(editModelId: String?, map: Map<String, Any?>?) {
        // Converts the loose map into an AddressFormModel by serialising it to JSON and parsing it
        // back with the shared Gson. If that throws, the error is logged and the repository is not
        // touched.
        val responseModel = try {
            CommonsKitHelper.getGson().fromJson(
                CommonsKitHelper.getGson().toJson(map),
                AddressFormModel::class.java
            )
        } catch (e: Exception) {
            if (e !is CancellationException) {
                ExceptionLogger.logException(e)
            }
            return
        }

        viewModelScope.launch(exceptionHandler) {
            repository.updateLocationModel(
                editModelId,
                responseModel
            )
        }
    }

    /**
     * Returns false and does nothing when there is no target key. True only means the update was
     * launched, not that it finished.
     */
    fun onSuggestionItemSelected(updateModelKeyId: String?, searchItem: SearchItem): Boolean {

        if (updateModelKeyId == null) return false

        viewModelScope.launch(exceptionHandler) {
            // The suggestion is stored as a tuple of its id and display text, the same shape the
            // type 3 input handlers write.
            val typePlace = AddressFormModel.TypeTuple(Tuple(id = searchItem.id, value = searchItem.displayText))
            repository.updateField(updateModelKeyId, typePlace)
        }
        return true
    }

    // Validates the form and saves the address.
    fun performSaveAddress() {
        // Validity is read from the repository's live state, not from the copy in uiState. An
        // invalid form never reaches submit: errors are flagged on every failing item, and the
        // first one asks for focus.
        if (!repository.stateFlow.value.isValid()) {
            showInputErrors(needFocus = true)
            return
        }

        // Turns the loader on before the submit starts; it is turned off again after the
        // repository call returns.
        while (true) {
            val currentState = uiState.value
            val newState = currentState.copy(
                submitBtnData = currentState.submitBtnData.copy(
                    showLoader = true
                )
            )

            if (uiState.compareAndSet(currentState, newState)) {
                break
            }
        }

        saveAddressJob?.cancel()
        saveAddressJob = viewModelScope.launch(exceptionHandler) {
            // A null response still clears the loader below but sets no pending action.
            val response = repository.submitAddressForm()
            val trackingData = publicUiState.value.buildTrackingParams()

            if (response != null && !response.isTracked) {
                AddressFormTracker.trackEvent(response, "success", trackingData)
                response.isTracked = true
            }

            // Only a non-null successAction replaces pendingClickAction; otherwise whatever action
            // was already pending stays.
            val pendingClickAction = response?.successAction

            while (true) {
                val currState = uiState.value
                val finalState = if (pendingClickAction != null) {
                    currState.copy(
                        submitBtnData = currState.submitBtnData.copy(
                            showLoader = false
                        ),
                        pendingClickAction = pendingClickAction
                    )
                } else {
                    currState.copy(
                        submitBtnData = currState.submitBtnData.copy(
                            showLoader = false
                        )
                    )
                }

                if (uiState.compareAndSet(currState, finalState)) {
                    break
                }
            }
        }
    }

    // Helper func to apply & update the changes related to model changes, form UI state.
    fun applyModelUpdates(
        addressFormState: AddressFormState,
        modelKeysToConsider: Set<String>,
    ) {
        // No changed keys means nothing to patch, so the UI state, including the submit button, is
        // left as it is.
        if (modelKeysToConsider.isEmpty()) return

        while (true) {
            val currentState = uiState.value
            // First pass: builds payloads for items whose model keys changed and records each
            // item's list index.
            val mutablePayloads = mutableListOf<AddressFormUpdate>()

            // Collect payloads which needs updations
            currentState.rvItemsList.forEachIndexed { index, item ->
                when (item) {
                    is LocationSnippetInputType1Data -> {
                        // One index can get both a text and a tuple payload, but the apply pass
                        // takes only the first match by index, so a string value wins over a
                        // tuple. When neither exists, an empty tuple is queued, so the shown text
                        // is cleared to an empty string.
                        val id = item.id
                        if (id != null && modelKeysToConsider.contains(id)) {
                            val strValue = addressFormState.model.getString(id)?.value
                            if (strValue != null) {
                                mutablePayloads.add(
                                    AddressFormUpdate.TextUpdate(
                                        index = index,
                                        newValue = strValue
                                    )
                                )
                            }
                            val tupleValue = addressFormState.model.getTuple(id)?.value
                            if (tupleValue != null) {
                                mutablePayloads.add(
                                    AddressFormUpdate.TupleUpdate(
                                        index = index,
                                        newTuple = tupleValue
                                    )
                                )
                            }

                            // incase the model value is set to null, explicitly update the tupleUpdate to null values
                            if (strValue == null && tupleValue == null) {
                                mutablePayloads.add(
                                    AddressFormUpdate.TupleUpdate(
                                        index = index,
                                        newTuple = Tuple(null, null)
                                    )
                                )
                            }
                        }
                    }

                    is LocationSnippetInputType2Data -> {
                        // One payload per changed field id inside the container, all sharing the
                        // item's index. A field with no string value gets an empty string, so its
                        // text is cleared. For example, fields a and b both changed with only a
                        // set to x gives payloads (a, x) and (b, empty).
                        val ids = item.expandContainer?.inputFields?.mapNotNull { it.id } ?: emptyList()
                        ids.forEach { id ->
                            if (modelKeysToConsider.contains(id)) {
                                addressFormState.model.getString(id)?.value
                                    ?.let { value ->
                                        mutablePayloads.add(
                                            AddressFormUpdate.TextChangedPayload(
                                                targetId = id,
                                                index = index,
                                                newValue = value,
                                            )
                                        )
                                    } ?: run {
                                    // force update payload.
                                    mutablePayloads.add(
                                        AddressFormUpdate.TextChangedPayload(
                                            targetId = id,
                                            index = index,
                                            newValue = "",
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is LocationSnippetInputType3Data -> {
                        val id = item.id
                        if (id != null && modelKeysToConsider.contains(id)) {
                            // A missing tuple becomes Tuple(null, null), which clears both the
                            // shown text and the selected value below.
                            val tupleValue = addressFormState.model.getTuple(id)?.value

                            if (tupleValue != null) {
                                mutablePayloads.add(
                                    AddressFormUpdate.TupleUpdate(
                                        index = index,
                                        newTuple = tupleValue
                                    )
                                )
                            } else {
                                mutablePayloads.add(
                                    AddressFormUpdate.TupleUpdate(
                                        index = index,
                                        newTuple = Tuple(null, null)
                                    )
                                )
                            }
                        }
                    }

                    is LocationSnippetType2Data -> {
                        // Items without an id are skipped. A missing string map is sent as an
                        // empty map, so the item's modelMap is reset.
                        val id = item.id ?: return@forEachIndexed
                        if (modelKeysToConsider.contains(id)) {
                            addressFormState.model.getStringMap(id)?.value
                                ?.let { map ->
                                    mutablePayloads.add(
                                        AddressFormUpdate.ModelMapUpdate(
                                            index = index,
                                            newMap = map
                                        )
                                    )
                                } ?: run {
                                mutablePayloads.add(
                                    AddressFormUpdate.ModelMapUpdate(
                                        index = index,
                                        newMap = emptyMap()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Second pass: items are mutated in place and the same objects go into a new list.
            // lastRvPayloads tells the UI which indices changed and how.
            val newRvItemList = ArrayList<UniversalRvData>(currentState.rvItemsList.size)

            // Updating the items which needs updation.
            currentState.rvItemsList.forEachIndexed { index, item ->
                val payload = mutablePayloads.find { it.index == index }
                if (payload != null) {
                    when {
                        // update text to LocationSnippetInputType1Data
                        item is LocationSnippetInputType1Data && payload is AddressFormUpdate.TextUpdate -> {
                            // Creates the TextData when it is absent and then sets its text, so
                            // the value lands whether or not the item already had text.
                            item.text = item.text ?: TextData(payload.newValue)
                            item.text?.text = payload.newValue
                        }

                        item is LocationSnippetInputType1Data && payload is AddressFormUpdate.TupleUpdate -> {
                            item.text = item.text ?: TextData(payload.newTuple.value ?: "")
                            item.text?.text = payload.newTuple.value ?: ""
                        }

                        // Update Input type 2.
                        item is LocationSnippetInputType2Data -> {
                            // Applies every text payload at this index, not only the one found
                            // above, matching each to a field by id. TextFieldData gets new text,
                            // PhoneNumberData gets a new value, and dropdowns stay unchanged.
                            val textChangedItems =
                                mutablePayloads.filter { it.index == index }
                                    .filterIsInstance<AddressFormUpdate.TextChangedPayload>()
                            val data = item.expandContainer?.inputFields ?: emptyList()
                            textChangedItems.forEach {
                                data.forEach { field ->
                                    if (it.targetId == field.id) {
                                        when (val formField = field.formFieldData) {
                                            is TextFieldData -> {
                                                formField.text = formField.text ?: TextData("")
                                                formField.text?.text = it.newValue
                                            }

                                            is PhoneNumberData -> {
                                                formField.value = formField.value ?: TextData("")
                                                formField.value?.text = it.newValue
                                            }

                                            else -> { // no handling for drop down type
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // update tuple to type 3.
                        item is LocationSnippetInputType3Data && payload is AddressFormUpdate.TupleUpdate -> {
                            // Only creating a missing bottomTextField depends on a non-empty tuple
                            // value. The lines after it run in every case, so an existing field is
                            // set to an empty string for an empty value, and selectedValue takes
                            // the tuple id, null included.
                            if (!payload.newTuple.value.isNullOrEmpty())
                                item.bottomTextField = item.bottomTextField ?: TextFieldData()
                            item.bottomTextField?.apply {
                                text = text ?: TextData("")
                            }

                            item.bottomTextField?.text?.text = payload.newTuple.value ?: ""
                            item.selectedValue = payload.newTuple.id
                        }

                        item is LocationSnippetType2Data && payload is AddressFormUpdate.ModelMapUpdate -> {
                            item.modelMap = payload.newMap
                        }
                    }
                }
                newRvItemList.add(item)
            }

            // Create new State to update
            val newState = currentState.copy(
                addressFormState = addressFormState,
                rvItemsList = newRvItemList,
                submitBtnData = updateConfirmButton(currentState.submitBtnData, addressFormState),
                lastRvPayloads = mutablePayloads,
            )

            // A retry reruns both passes on the fresh state; the items were already mutated, so
            // the same values are written again.
            if (uiState.compareAndSet(currentState, newState)) {
                break
            }
        }
    }

    // To show the input error in the fields.
    private fun showInputErrors(filter: (UniversalRvData) -> Boolean = { true }, needFocus: Boolean) {
        // Reads the form state last copied into uiState. Each flagged item gets its error flag set
        // in place and also a payload. lastRvPayloads is replaced even when no payloads were
        // built, which drops any earlier payloads.
        val errorPayloads = mutableListOf<AddressFormUpdate>()
        val currentState = publicUiState.value.addressFormState

        // Required fields that are missing or fail their validation pattern.
        val uiModelModelConfigFields = currentState.modelConfig
            .filter { (_, config) -> config.isOptional != true }
            .filter { (id, config) ->
                val model = currentState.model.fields[id]
                // A config whose isOptional is null counts as required. A field passes only when
                // it exists, is not empty by FieldValidator and matches validationRegex; failing
                // any of these flags it.
                return@filter model == null || FieldValidator.isEmptyValue(model) ||
                    !FieldValidator.matchesPattern(config.validationRegex, model)
            }

        val uiModelFieldIDs = uiModelModelConfigFields.map { it.key }

        // filter decides which items are checked; the default accepts every item.
        publicUiState.value.rvItemsList.forEachIndexed { index, item ->
            if (filter(item)) {
                when (item) {
                    // Handle Text Field
                    is LocationSnippetInputType1Data -> {
                        val id = item.id
                        if (id != null && uiModelFieldIDs.contains(id)) {
                            // The flag is set on the shared item object, so it shows in the
                            // current list without rebuilding it.
                            item.showErrorText = true
                            errorPayloads.add(
                                AddressFormUpdate.ErrorTextPayload(
                                    index = index,
                                    id = id,
                                )
                            )
                        }
                    }

                    // Handle Dynamic Form with [Text, phone number, drop down]
                    is LocationSnippetInputType2Data -> {
                        val ids = item.expandContainer?.inputFields?.mapNotNull { it.id } ?: emptyList()
                        ids.forEach { fieldId ->
                            if (uiModelFieldIDs.contains(fieldId)) {
                                errorPayloads.add(
                                    AddressFormUpdate.ErrorTextPayload(
                                        index = index,
                                        id = fieldId,
                                    )
                                )
                            }
                        }
                        // Replaces the container's error id list with only the failing ids. A
                        // checked item whose fields now all pass gets an empty list, which drops
                        // its earlier flags.
                        item.expandContainer?.showErrorTextForIds = ids.filter { fieldId ->
                            uiModelFieldIDs.contains(fieldId)
                        }
                    }
                }
            }
        }

        // Only the first error item may request focus, as given by needFocus.
        if (errorPayloads.isNotEmpty()) {
            // Every payload built above is an ErrorTextPayload, so this cast holds. The first one
            // is rebuilt with shouldRequestFocus set from needFocus; the rest stay as built.
            val firstPayload = errorPayloads[INITIAL_INDEX] as AddressFormUpdate.ErrorTextPayload
            errorPayloads[INITIAL_INDEX] = AddressFormUpdate.ErrorTextPayload(
                index = firstPayload.index,
                id = firstPayload.id,
                shouldRequestFocus = needFocus
            )
        }
        while (true) {
            val currentState = uiState.value
            val newState = currentState.copy(
                lastRvPayloads = errorPayloads
            )
            if (uiState.compareAndSet(currentState, newState)) {
                break
            }
        }
    }

    // Update the RV with errors on each items.
    fun showInputErrorsForItem(targetItem: UniversalRvData?) {
        if (targetItem == null) return
        // Limits the check to items equal to targetItem and never requests focus.
        showInputErrors(filter = { it == targetItem }, needFocus = false)
    }

    // Tracks the page dismiss event.
    fun trackPageDismiss() {
        (publicUiState.value.addressFormState.response as? AddAddressState.Success)?.apiData?.let {
            // Runs only once a Success response exists, so nothing is tracked before the page
            // loads. Unlike page_success, there is no isTracked guard, so each call sends an
            // event.
            val trackingData = publicUiState.value.buildTrackingParams()
            AddressFormTracker.trackEvent(
                it,
                "page_dismiss",
                trackingData,
            )
        }
    }

    /**
     * Stores a single action for the UI to carry out, replacing any earlier pending one.
     * handleContactPickerResult later reads it, and resetUiState clears it.
     */
    fun handleClickAction(clickAction: ActionItemData) {
        while (true) {
            val currentState = uiState.value
            val updatedState = currentState.copy(pendingClickAction = clickAction)

            if (uiState.compareAndSet(currentState, updatedState)) {
                break
            }
        }
    }

    // Handles the audio attachment/removal for a delivery instruction.
    fun onAudioInstructionUpdated(
        isRemoved: Boolean,
        item: InstructionsV4Data?,
        mediaUrl: String?,
        duration: String?,
        clickActionCallback: ActionCallback?,
    ) {

        // A removal always acts as if no media was given, so it selects removeAction; an empty
        // mediaUrl also selects removeAction.
        val effectiveMediaUrl = if (isRemoved) null else mediaUrl

        // Extract the audio pill data
        val locationAudioData = item?.items
            ?.firstOrNull { it.data is LocationAudioData }
            ?.data as? LocationAudioData
            ?: return

        // Use the remove action when there is no media, else the success action
        val actionToExecute = if (effectiveMediaUrl.isNullOrEmpty()) {
            locationAudioData.removeAction
        } else {
            locationAudioData.successAction
        }

        // Extract target data from that action safely
        val resolvedActionData = actionToExecute?.actionData

        // Early Exit: Ensure it is a valid UpdateModelActionData.
        // We do not proceed if the action is not an update action.
        val updateModelActionData = resolvedActionData as? UpdateModelActionData ?: return

        // Early Exit: Ensure the key is valid and there is at least one subkey to modify.
        if (updateModelActionData.id == null) return
        // Nothing to change when both sub-key lists are null or empty.
        if (ListUtils.isCollectionEmpty(updateModelActionData.updateSubKeys) &&
            ListUtils.isCollectionEmpty(updateModelActionData.removeSubKeys)
        ) {
            return
        }

        // Read-modify-write on the string map stored under the action id, taken from the model
        // copy in uiState; a missing or non-map value starts from an empty map. For example, {a:
        // old, b: x} with updateSubKeys [a], removeSubKeys [b] and url u becomes {a: u}. Through
        // removeAction, the updated keys get an empty string.
        viewModelScope.launch(exceptionHandler) {
            val existingFeature = publicUiState
                .value
                .addressFormState
                .model
                .get(updateModelActionData.id) as? AddressFormModel.TypeStringMap

            val updatedMap = existingFeature?.value?.toMutableMap() ?: mutableMapOf()

            updateModelActionData.updateSubKeys?.forEach { key ->
                updatedMap[key] = effectiveMediaUrl ?: ""
            }

            updateModelActionData.removeSubKeys?.forEach { key ->
                updatedMap.remove(key)
            }

            repository.updateField(
                updateModelActionData.id,
                AddressFormModel.TypeStringMap(updatedMap),
            )
        }
    }



    // Handles the clickable instruction pill that requires a repo update.
    fun onCheckboxInstructionPillClicked(
        item: InstructionsV4Data?,
        pill: ImageTextCheckBox3Data?,
        mediaUrl: String?,
        clickAction: ActionCallback?,
    ) {

        // Only a pill whose click action is an UpdateModelActionData with an id and at least one
        // sub-key changes anything.
        val actionData = pill?.checkBoxData?.clickActionData?.actionData as? UpdateModelActionData
            ?: return

        if (actionData.id == null) return
        if (ListUtils.isCollectionEmpty(actionData.updateSubKeys) &&
            ListUtils.isCollectionEmpty(actionData.removeSubKeys)
        ) return

        viewModelScope.launch(exceptionHandler) {
            val existingFeature = publicUiState.value.addressFormState
                .model.get(actionData.id) as? AddressFormModel.TypeStringMap

            val updatedMap = existingFeature?.value?.toMutableMap() ?: mutableMapOf()

            // Each update sub-key is set to the text true or false from the checkbox state as it
            // is when this coroutine runs; an unchecked or missing state gives false.
            actionData.updateSubKeys?.forEach { key ->
                updatedMap[key] = (pill?.checkBoxData?.isChecked == true).toString() // evaluate current state
            }

            actionData.removeSubKeys?.forEach { key ->
                updatedMap.remove(key)
            }

            repository.updateField(
                actionData.id,
                AddressFormModel.TypeStringMap(updatedMap),
            )
        }
    }

    /**
     * Adds nothing beyond the base class; clearing the view model cancels viewModelScope, which
     * ends both collectors and any running jobs.
     */
    override fun onCleared() {
        super.onCleared()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Location Snippet Inputs Handling                                      //
    ///////////////////////////////////////////////////////////////////////////
    fun onLocationSnippetInputType1TextChanged(item: LocationSnippetInputType1Data?, text: String?) {
        // Null text is stored as an empty string; a null item or id writes nothing.
        item?.id?.let { id ->
            viewModelScope.launch(exceptionHandler) {
                repository.updateField(id, AddressFormModel.TypeString(text.orEmpty()))
            }
        }
    }

    fun onLocationSnippetInputType2FormDataChanged(item: LocationSnippetInputType2Data?, inputFields: Map<String, Any?>) {
        // Flattens the input map to id and text pairs. A nested map contributes its phone_number
        // entry, empty when that entry is absent or not a string. A string is used as it is, and
        // other values are dropped.
        val list = inputFields.mapNotNull { (k, value) ->
            when (value) {
                is Map<*, *> -> {
                    val phoneNumber = value["phone_number"] as? String ?: ""
                    val countryIsdCode = value["country_isd_code"] as Int?
                    Pair(k, phoneNumber)
                }

                is String -> {
                    Pair(k, value)
                }

                else -> null
            }
        }.filter { (k, v) ->
            val modelValue = (publicUiState.value.addressFormState.model.fields[k] as? AddressFormModel.TypeString)
            (modelValue == null || modelValue.value != v)
        }.map {
            // The filter above drops pairs equal to the current TypeString in the model, so only
            // real edits reach the repository. A key whose model value is absent or not a
            // TypeString always passes. For example, {n: A, p: {phone_number: 9}} with model n = A
            // sends only p as 9.
            Pair(it.first, AddressFormModel.TypeString(it.second))
        }

        // The whole filtered list goes to the repository in one call, even when it is empty.
        viewModelScope.launch(exceptionHandler) {
            repository.updateFields(list)
        }
    }

    fun onLocationSnippetInputType3SelectionChanged(item: LocationSnippetInputType3Data?, id: String?) {
        item?.id?.let {
            // This return exits the whole function when no selection id is given. Otherwise the
            // stored display text is kept and only the tuple id is replaced: Tuple(old, T) with id
            // new becomes Tuple(new, T).
            if (id == null) return
            viewModelScope.launch(exceptionHandler) {
                val data =
                    (publicUiState.value.addressFormState.model.get(item.id) as? AddressFormModel.TypeTuple)?.value
                val value = (data?.value ?: "")
                repository.updateField(item.id, AddressFormModel.TypeTuple(Tuple(id, value)))
            }
        }
    }

    fun onLocationSnippetInputType3TextChanged(item: LocationSnippetInputType3Data?, text: String?) {
        item?.id?.let {
            viewModelScope.launch(exceptionHandler) {
                // Mirror of the selection handler: keeps the stored tuple id and replaces only the
                // text, with null text becoming empty.
                val data =
                    (publicUiState.value.addressFormState.model.get(item.id) as? AddressFormModel.TypeTuple)?.value
                val value = data?.id
                repository.updateField(item.id, AddressFormModel.TypeTuple(Tuple(value, text.orEmpty())))
            }
        }
    }
}
