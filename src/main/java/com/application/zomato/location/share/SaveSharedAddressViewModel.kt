/*
 * Drives the screen that saves an address shared by hash. The view model receives the hash, asks
 * the API for the form fields, and later posts the save request with the chosen tag text. Nearly
 * all state lives in the repo passed in: its LiveData is exposed to the view as is, its field
 * response holds the tag options that tag callbacks change in place, and the API callbacks are
 * handed the repo to report back. The hash must arrive before a save, since the save returns early
 * without it. Tag and checkbox interactions also send tracking events.
 */
package com.application.zomato.location.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel
import com.library.zomato.ordering.order.address.v2.views.LocationHeaderView
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.TextField
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

class SaveSharedAddressViewModel(private val repo: SaveSharedAddressViewModel2) :
    ViewModel(),
    AddressTagFieldViewModel.TagInteraction,
    LocationHeaderView.ChangeButtonListener,
    FormFieldInteraction {

    /**
     * Ignores the requested class and always builds this view model around the given repo, hence
     * the unchecked cast.
     */
    class RepoViewModelFactory(val repo: SaveSharedAddressViewModel2) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SaveSharedAddressViewModel(repo) as T
        }
    }

    /**
     * These are the repo's own LiveData objects, so whatever the repo or its callbacks post
     * reaches the view directly.
     */
    val fields: LiveData<List<UniversalRvData>> = repo.items
    val event: SingleLiveEvent<SaveSharedAddressEvent> = repo.toastEvent
    val headerTitle: LiveData<String> = repo.title
    val buttonText: LiveData<String> = repo.buttonText
    val fieldsLoadingState: LiveData<Boolean> = repo.loading

    /**
     * Set by onAddressHashReceived; until then a save click does nothing past the tag check.
     */
    private var addressHash: String? = null
    /**
     * Starts checked, so the save reports and sends true unless the checkbox is unticked first.
     */
    private var isCheckboxChecked: Boolean = true

    fun onSaveAddrButtonClicked() {
        // A mandatory tag field needs a selected tag before the address can be saved
        val locationTag = repo.fieldResponse
            ?.field
            ?.locationTag
            ?.takeIf { it.isOptional == false }
        // The check passes when the options list is null or has no selected option. Either way the
        // save is tracked, validation is shown and no request is sent.
        if (locationTag != null && locationTag.options?.none { it.isSelected == true } != false) {

            ZTracker.trackSharedAddressSave(
                addrId = repo.addressId.toString(),
                tagText = "tag",
                tagValue = null,
                isLocationDefault = if (isCheckboxChecked) {
                    "1"
                } else {
                    "0"
                }
            )
            repo.validateTags()
            return
        }
        // Without a hash from onAddressHashReceived there is nothing to save.
        val hash = addressHash ?: return
        // Loading is raised before the request; the callback built below receives the repo to act
        // on the result.
        repo.loadingLiveData.value = true
        // Null when the tag field is optional or absent; the save then goes ahead with an empty
        // tag text.
        val selectedTag = repo.fieldResponse
            ?.field
            ?.locationTag
            ?.takeIf { it.isOptional == false }
            ?.options
            ?.find { it.isSelected == true }

        // Because ?: binds looser than takeIf, this reads as: typed other text, else "Other" if an
        // other text field exists, else the tag's own text, else "". Example: a selected option
        // whose other field has no value gives "Other".
        val tagText = selectedTag?.otherTextField?.value?.text ?: "Other"
            .takeIf {
                selectedTag?.otherTextField != null
            } ?: selectedTag?.tagText?.text ?: ""

        ZTracker.trackSharedAddressSave(
            addrId = repo.addressId,
            tagText = null,
            tagValue = tagText,
            isLocationDefault = if (isCheckboxChecked) {
                "1"
            } else {
                "0"
            }
        )
        repo
            .dataFetcher
            .apiService
            .createAddress(SharedAddressSavedRequest(hash, tagText))
            .enqueue(
                SharedAddressSaveApiCallback(SharedAddressSaveCallback(repo, isCheckboxChecked))
            )
    }

    fun onCloseButtonClicked() {
        // The view handles Finish by closing the screen.
        event.value = SaveSharedAddressEvent.Finish
    }

    /**
     * Stores the hash for the later save and fetches the fields for it; the result is delivered
     * through a callback that holds the repo.
     */
    fun onAddressHashReceived(hash: String) {
        addressHash = hash
        repo.loadingLiveData.value = true
        repo
            .dataFetcher
            .apiService
            .getInfo(SaveSharedAddressFieldRequest(hash))
            .enqueue(
                SaveSharedAddressFieldApiCallback(
                    SaveSharedAddressFieldCallback(repo)
                )
            )
    }

    public override fun onCleared() {
        super.onCleared()
        // Drop the repo instance cached by the provider
        SaveSharedAddressRepoProvider.repository = null
    }

    override fun updateButtonState(isEnabled: Boolean) {
    }

    override fun handleClickAction(clickAction: ActionItemData) {
    }

    override fun handleFormField(formField: FormFieldData) {
        if (formField is CheckBoxModel) {
            // A null checked state counts as unchecked.
            isCheckboxChecked = formField.isChecked ?: false
            ZTracker.trackSharedAddressCurrentLocationTapped(
                addrId = repo.addressId.toString(),
                isDefault = if (isCheckboxChecked) {
                    "1"
                } else {
                    "0"
                }
            )
        }
    }

    override fun onTagChanged(tag: AddressTag, isSelected: Boolean) {
        ZTracker.trackTagFieldSelection(
            addrId = repo.addressId,
            tagFieldCategory = tag.title,
            tagFieldName = tag.identifier,
            isFieldSelected = if (isSelected) {
                "1"
            } else {
                "0"
            }
        )
        // Keeps the tag options single-select: the option matching the tag gets the new state and
        // every other option is cleared.
        repo
            .fieldResponse
            ?.field
            ?.locationTag
            ?.options
            ?.forEach {

                if (it.tagText?.text == tag.identifier) {
                    it.isSelected = isSelected

                    // If the tag has no mapped field, return@forEach skips only the LiveData
                    // update for this option; the option was already marked above.
                    repo.selectedTagLiveDataMap[repo.tagAddressFieldMap[tag] ?: return@forEach]?.value =
                        if (isSelected) {
                            tag
                        } else {
                            null
                        }
                } else {
                    it.isSelected = false
                }
            }
    }

    override fun onTagClickedWhileDisabled() {
        // Re-runs validation so the view can show why tags cannot be picked yet.
        repo.validateTags()
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {
    }

    override fun onEndAddingTag(tag: AddressTag, value: String) {
    }

    override fun onFocusChange(hasFocus: Boolean) {
    }

    /**
     * Stores text typed for a tag on its option's other text field, creating the field or its text
     * as needed. The save reads this back as the tag text.
     */
    override fun onDefaultTagValueChanged(tag: AddressTag, value: String) {
        repo
            .fieldResponse
            ?.field
            ?.locationTag
            ?.options
            ?.forEach { option ->
                if (option.tagText?.text == tag.identifier) {
                    option.otherTextField?.let { textField ->
                        textField.value?.let { textData ->
                            textData.text = value
                        } ?: run {
                            textField.value = TextData(value)
                        }
                    } ?: run {
                        option.otherTextField = TextField(
                            value = TextData(value)
                        )
                    }
                }
            }
    }

    override fun onChangeButtonClicked(buttonData: ButtonData) {
    }
}
