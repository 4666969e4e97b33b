/*
 * Holds the tag picker of an address form as a list row of type ITEM_TAG_FIELD, with its options,
 * the selected tag and its flags kept as LiveData. The getters below return the constructor's
 * objects under other names; for example, list is the same ArrayList as locationTagOptionsList,
 * seen as a read-only List.
 */
package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.rv.LocationData

/**
 * The tag picker of an address form: its options, the selected one and its error state.
 */
class AddressTagField(
    val locationTagOptionsList: ArrayList<AddressTag>,
    val selectedTag: MutableLiveData<AddressTag>,
    val showOptionalOption: MutableLiveData<Boolean>,
    val tagsInvalid: MutableLiveData<Boolean>,
    var tagText: String,
    val clubButtonWithOtherField: MutableLiveData<Boolean>,
    val title: String,
    val isOptional: Boolean,
    val fieldId: String,
    val errorText: String?,
    val tagsEnabled: MutableLiveData<Boolean> = MutableLiveData(true),
    val shouldHideKeyboardOnUnSelection: Boolean = false,
) : LocationData(LocationData.ITEM_TAG_FIELD) {

    val list: List<AddressTag>
        get() = locationTagOptionsList

    val selectedAddressTag: MutableLiveData<AddressTag>
        get() = selectedTag

    val allTagsVisible: MutableLiveData<Boolean>
        get() = showOptionalOption

    val identifier: String
        get() = fieldId
}
