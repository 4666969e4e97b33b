/*
 * Turns the shared-address field response into the ordered rows for the screen's list: a header,
 * then a tag picker, then a checkbox. Each section appears only when its part of the response is
 * present, so a null response yields an empty list. While building the tag picker it fills the two
 * maps the caller passes in, linking each tag to its field and the field to its selection
 * LiveData. The caller's LiveData instances are reused, which lets later changes to them update
 * the rendered rows.
 */
package com.application.zomato.location.share

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel

object SaveSharedAddressCurator {

    /**
     * Only a padded separator gets side padding; an unpadded one keeps the defaults of
     * SeparatorItemData.
     */
    fun createSeparatorData(
        withPadding: Boolean
    ): SeparatorItemData {
        return SeparatorItemData().apply {
            if (withPadding) {
                sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
        }
    }

    /**
     * The shared address as a header, then its tag picker (built as the address form builds it,
     * filling both tag maps), then the "save as default" checkbox, which starts checked.
     */
    @Suppress("UNCHECKED_CAST")
    fun curate(
        fieldResponse: SaveSharedAddressFieldResponse?,
        tagsEnabled: MutableLiveData<Boolean>,
        tagsInvalid: MutableLiveData<Boolean?>,
        tagAddressFieldMap: HashMap<AddressTag, AddressTagField>,
        selectedTagLDMap: HashMap<AddressTagField, MutableLiveData<AddressTag?>?>,
    ): List<UniversalRvData> {
        val items = arrayListOf<UniversalRvData>()
        fieldResponse?.userAddress?.let { address ->
            items.add(
                LocationHeaderV3Data(
                    leftIcon = address.icon,
                    title = TextData(address.displayTitle),
                    distanceText = TextData(address.distance),
                    subtitle = TextData(address.displaySubtitle),
                    bgColor = address.bgColor
                )
            )
            // An unpadded separator follows the header, and it appears only when the address
            // exists.
            items.add(createSeparatorData(false))
        }
        val field = fieldResponse?.field
        // The whole tag section is skipped when the field or its locationTag is null.
        field?.locationTag?.let { locationTag ->
            val optionsList = arrayListOf<AddressTag>()
            // Declared nullable so nothing is selected at first. The cast below hands this same
            // object to AddressTagField, so the field and selectedTagLDMap observe one LiveData.
            val selectedTag = MutableLiveData<AddressTag?>()
            val tagField = AddressTagField(
                locationTagOptionsList = optionsList,
                selectedTag = selectedTag as MutableLiveData<AddressTag>,
                showOptionalOption = MutableLiveData(true),
                tagsInvalid = tagsInvalid as MutableLiveData<Boolean>,
                tagText = "",
                clubButtonWithOtherField = MutableLiveData(true),
                title = StringUtils.getNonNullString(locationTag.title?.text),
                isOptional = locationTag.isOptional ?: false,
                fieldId = StringUtils.getNonNullString(field.id),
                errorText = locationTag.errorText?.text,
                tagsEnabled = tagsEnabled
            )
            // Name, slug and text of each tag all come from the option's text; a missing text
            // becomes the string from getNonNullString.
            locationTag.options.orEmpty().forEach { option ->
                val text = StringUtils.getNonNullString(option.tagText?.text)
                val tag = AddressTag(tagName = text, tagSlug = text, otherChecked = option.otherTextField != null, tagText = text)
                // tagText ends up as the value of the last option that has an otherTextField.
                option.otherTextField?.let { tagField.tagText = it.value?.text.orEmpty() }
                // When several options are flagged selected, the last one wins.
                if (option.isSelected == true) {
                    selectedTag.value = tag
                }
                optionsList.add(tag)
                // Every tag maps to the one shared tagField. Tags with the same text are equal
                // data-class keys, so the later one replaces the earlier entry.
                tagAddressFieldMap[tag] = tagField
            }
            selectedTagLDMap[tagField] = selectedTag
            items.add(tagField)
            // Unlike the header's separator, this one has side padding.
            items.add(createSeparatorData(true))
        }
        fieldResponse?.checkBoxData?.let {
            items.add(CheckBoxModel(title = it.title, isChecked = true))
        }
        return items
    }
}
