/*
 * Handles input on the new-user address form: text edits, tag selection, and the checks that flag
 * required entries left empty. Each callback reads the current address data from state.addressLD
 * and changes fields of its curated data's selected field template in place. Most callbacks then
 * recompute isTemplateValid and republish the object through state.setAddressData. Validation
 * marks empty required text fields through their shake flags and an unselected required tag
 * through tagsInvalid, then focuses and scrolls to the first failure. Selecting a tag while all
 * text fields are still blank can switch the field template and rebuild the curated data.
 */
package com.library.zomato.ordering.location.newuser.utils.template

import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.library.zomato.ordering.location.newuser.utils.createCuratedData
import com.library.zomato.ordering.location.newuser.utils.tracking.NewUserAddressTracker
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel
import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.FieldTemplate
import com.zomato.android.locationkit.data.LocationTag
import com.zomato.android.locationkit.data.TextField
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Serves as both the tag and the text interaction listener. It keeps no form data of its own and
 * works on whatever addressLD holds when a callback runs.
 */
class AddressFormHandler(
    private val initConfig: NewUserLocationInitConfig,
    val state: NewUserLocationViewModelState,
    private val tracker: NewUserAddressTracker
) : AddressTagFieldViewModel.TagInteraction,
    AddressTextFieldViewModel.TextInteraction {

    override fun onTagClickedWhileDisabled() {
        // Passes false, so only text fields are checked. The first empty required text field is
        // still focused and scrolled to.
        validateFields(scrollToFirstInvalid = false)
    }

    override fun onTagDisabledClick(identifier: String) {
        // Passes true, which also runs the required-tag check.
        validateFields(scrollToFirstInvalid = true)
    }

    /**
     * Finds the form row for a field by matching its identifier against AddressField and
     * AddressTagField items in rvItemsLD. indexOfFirst stops at the first match, so at most one
     * focus flag is set.
     */
    private fun focusField(field: Field) {
        val items = state.rvItemsLD.value
        val index = items?.indexOfFirst { item ->
            when (item) {
                is AddressField -> {
                    // Runs only for the matching AddressField, setting to true the
                    // focus flag that is the same object as the item's own isFocused.
                    val matches = item.identifier == field.id
                    if (matches) {
                        state.addressLD.value?.curatedData?.textFieldFocusList?.find {
                            it === item.isFocused
                        }?.setValue(true)
                    }
                    matches
                }

                is AddressTagField -> {
                    item.identifier == field.id
                }

                else -> false
            }
        }
        // A result of -1, meaning no row matched, posts no scroll. A null list leaves index null,
        // and that null is posted as is.
        if (index == null || index != -1) {
            state.eventScrollRvToPosition.value = index
        }
    }

    /**
     * Returns the tag of the first field in the selected template that carries one. Every tag
     * lookup in this class goes through here, so only that one tag is ever read or changed.
     */
    private fun findLocationTag(): LocationTag? {
        val addressData = state.addressLD.value ?: return null
        val curatedData = addressData.curatedData ?: return null
        val tagField = curatedData.selectedFieldTemplate.fields?.find { it.locationTag != null }
        return tagField?.locationTag
    }

    /**
     * Both checks run for each field in template order. firstInvalidFound lets only the first
     * failure take focus, while every failure is still flagged. Example: if required fields A and
     * B are both empty, both shake but only A is focused.
     */
    fun validateFields(scrollToFirstInvalid: Boolean) {
        val addressData = state.addressLD.value ?: return
        val curatedData = addressData.curatedData ?: return
        val fields = curatedData.selectedFieldTemplate.fields ?: return
        var firstInvalidFound = false
        
        // Only isOptional == false counts as required, so a null isOptional is treated as
        // optional. Text made only of spaces passes, because isNullOrEmpty is used.
        fields.forEach { field ->
            // Validate non-optional text fields
            field.textfield?.let { textField ->
                if (textField.isOptional == false && textField.value?.text.isNullOrEmpty()) {
                    curatedData.shakeLDMap[field.id]?.value = true
                    if (!firstInvalidFound) {
                        firstInvalidFound = true
                        focusField(field)
                    }
                }
            }
            
            // Validate non-optional tags
            if (scrollToFirstInvalid && field.locationTag != null) {
                // The tag checked is always the one from findLocationTag, not this field's own. An
                // unselected required tag sets tagsInvalid, which onTagChanged clears once an
                // option is selected.
                val locationTag = findLocationTag()
                if (locationTag?.isOptional == false) {
                    // Null options count as no selection.
                    val hasSelection = locationTag.options?.any { it.isSelected == true } == true
                    if (!hasSelection) {
                        curatedData.tagsInvalid.value = true
                        if (!firstInvalidFound) {
                            firstInvalidFound = true
                            focusField(field)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unknown identifiers map to an empty string, which is passed to the tracker as is.
     */
    private fun mapTrackingKey(identifier: String): String = when (identifier) {
        "AddressAlias" -> "nickname"
        "CompleteAddress" -> "complete_address"
        "DeliveryInstructions" -> "delivery_instructions"
        else -> ""
    }

    override fun onStartedAddingText(identifier: String, text: String) {
        // isTextFieldTap true marks the start of input; onEndAddingText sends the same event with
        // false.
        tracker.trackLocationTextInput(
            initConfig = initConfig,
            identifier = identifier,
            text = text,
            isTextFieldTap = true,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            secondIndex = state.location?.locationId,
            textFieldIdentifier = mapTrackingKey(identifier)
        )
    }

    /**
     * Writes the text into the matching field's text value, creating TextData when none exists;
     * fields without a textfield ignore it. Validity is recomputed on every change, so
     * isTemplateValid stays in step with the typed text.
     */
    override fun onTagTextChanged(
        identifier: String,
        text: String,
        oldText: String
    ) {
        val addressData = state.addressLD.value ?: return
        val curatedData = addressData.curatedData ?: return
        curatedData.selectedFieldTemplate.fields?.forEach { field ->
            if (identifier == field.id) {
                field.textfield?.let {
                    if (it.value != null) {
                        it.value?.text = text
                    } else {
                        it.value = TextData(text)
                    }
                }
            }
        }
        addressData.isTemplateValid = isTemplateValid(curatedData.selectedFieldTemplate)
        state.setAddressData(addressData)
    }

    override fun onEndAddingText(identifier: String, text: String) {
        tracker.trackLocationTextInput(
            initConfig = initConfig,
            identifier = identifier,
            text = text,
            isTextFieldTap = false,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            secondIndex = state.location?.locationId,
            textFieldIdentifier = mapTrackingKey(identifier)
        )
    }

    /**
     * Stores a custom value typed for a tag option in that option's otherTextField. It matches the
     * option whose tagText text equals tag.identifier and creates the TextField when it is absent.
     */
    override fun onDefaultTagValueChanged(tag: AddressTag, value: String) {
        findLocationTag()?.options?.forEach { locationTagOption ->
            if (locationTagOption.tagText?.text == tag.identifier) {
                locationTagOption.otherTextField?.let {
                    if (it.value != null) {
                        it.value?.text = value
                    } else {
                        it.value = TextData(value)
                    }
                } ?: let {
                    // Runs only when otherTextField is null, because the let block above always
                    // yields Unit.
                    locationTagOption.otherTextField = TextField(TextData(value))
                }
            }
        }
        // Publishes even when curatedData is null; in that case isTemplateValid keeps its old
        // value.
        state.addressLD.value?.apply {
            curatedData?.let {
                isTemplateValid = AddressFormHandler.isTemplateValid(it.selectedFieldTemplate)
            }
            state.setAddressData(this)
        }
    }

    override fun onEndAddingTag(tag: AddressTag, value: String) {
        // Both tag tracking callbacks always report the nickname key, whatever the tag.
        tracker.trackLocationTextInput(
            initConfig = initConfig,
            identifier = tag.identifier,
            text = value,
            isTextFieldTap = false,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            secondIndex = state.location?.locationId,
            textFieldIdentifier = mapTrackingKey("AddressAlias")
        )
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {
        tracker.trackLocationTextInput(
            initConfig = initConfig,
            identifier = tag.identifier,
            text = value,
            isTextFieldTap = true,
            lng = state.currentLatLng,
            location = state.location,
            index = 0,
            secondIndex = state.location?.locationId,
            textFieldIdentifier = mapTrackingKey("AddressAlias")
        )
    }

    /**
     * Keeps a single selection: the option matching tag.identifier takes the given state, and
     * every other option is cleared.
     */
    override fun onTagChanged(tag: AddressTag, selected: Boolean) {
        val addressData = state.addressLD.value ?: return
        val curatedData = addressData.curatedData ?: return
        var tagId: String? = null
        curatedData.selectedFieldTemplate.fields?.forEach { field ->
            if (field.locationTag != null) {
                // The outer loop only finds a field that has a tag and records its id. The options
                // walked here always come from findLocationTag.
                findLocationTag()?.options?.forEach {
                    if (it.tagText?.text == tag.identifier) {
                        tagId = field.id
                        it.isSelected = selected
                        // The selected-tag LiveData is found through tagAddressFieldMap. It
                        // receives the tag when selected and null when cleared.
                        curatedData
                                .selectedTagLDMap[curatedData.tagAddressFieldMap[tag]]
                                ?.setValue(if (selected) tag else null)
                        it.otherTextField?.let {
                            if (!selected) {
                                // Deselecting an option that has a free-text field moves focus to
                                // the first entry of textFieldFocusList.
                                curatedData.textFieldFocusList.first().setValue(true)
                            }
                        }
                    } else {
                        it.isSelected = false
                    }
                }
            }
        }
        addressData.isTemplateValid = isTemplateValid(curatedData.selectedFieldTemplate)
        // Tracked only when some option matched, using the tag field's id.
        tagId?.let {
            tracker.trackLocationSelectorTap(
                initConfig = initConfig,
                lng = state.currentLatLng,
                location = state.location,
                index = 0,
                identifier = it,
                text = tag.title,
                isSelected = selected
            )
        }
        if (selected) {
            curatedData.tagsInvalid.value = false
        }
        state.setAddressData(addressData)
        // Template switching runs only on selection and only while no text field has non-blank
        // text. This means a template rebuild never discards text already typed.
        if (selected &&
            curatedData.selectedFieldTemplate?.fields?.any { !it.textfield?.value?.text.isNullOrBlank() } != true
        ) {
            state.addressLD.value?.apply {
                // A missing template ends onTagChanged here, since apply is inline and return
                // leaves the whole method.
                val template = template ?: return
                val locationTag = findLocationTag()
                val selectedOption = locationTag?.options?.firstOrNull { it.isSelected == true }
                // Looks up the selected option's tagText text in fieldTemplateMapping. Example: if
                // the mapping pairs fieldValue "A" with templateId "2" and selectedTemplateId is
                // "1", choosing "A" switches to template "2"; if it is already "2", nothing
                // changes.
                val templateId = template.fieldTemplateMapping
                    ?.find {
                        it.fieldValue == (selectedOption?.tagText?.text)
                    }
                    ?.templateId
                if (template.selectedTemplateId != templateId) {
                    template.selectedTemplateId = templateId
                    // The current tag object, with its selection, is placed in the new template's
                    // tag field before the rebuild. findLocationTag still reads the old curated
                    // data at this point.
                    template.fieldTemplates?.find {
                        it.id == templateId
                    }?.fields?.find {
                        it.locationTag != null
                    }?.locationTag = findLocationTag()
                    // createCuratedData builds curated data for the new template from the old one,
                    // and the result is published in a copy of the address data.
                    val updatedCuratedData =
                        createCuratedData(template, this.curatedData)
                    state.addressLD.value?.copy(
                        curatedData = updatedCuratedData
                    )?.let {
                        state.setAddressData(it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A template is valid when every required text field has non-empty text and every required
         * tag has at least one selected option. Fields that are optional, have a null isOptional,
         * or lack that element pass, and a null fields list is valid. Example: one required text
         * field holding "" makes the result false, even when the tags are set.
         */
        fun isTemplateValid(fieldTemplate: FieldTemplate): Boolean {
            val isTagPopulated = fieldTemplate.fields
                ?.all {
                    it.textfield?.takeIf { it.isOptional == false }
                        ?.run {
                            !value?.text.isNullOrEmpty()
                        } ?: true
                } ?: true
            
            // Check non-optional tags
            val areTagsPopulated = fieldTemplate.fields
                ?.all {
                    it.locationTag?.takeIf { it.isOptional == false }
                        ?.run {
                            // A required tag whose options are null counts as unselected.
                            options?.any { option -> option.isSelected == true } ?: false
                        } ?: true
                } ?: true
                
            return isTagPopulated && areTagsPopulated
        }
    }
}
