/*
 * Holds the state of the shared-address form. Callbacks write to the mutable LiveData, and the
 * screen reads the read-only views. addressId and fieldResponse are set by the get-info success
 * callback. The tag maps and tag flags are passed to the curator that builds the list items.
 * toastEvent carries one-shot toast and finish events. validateTags only ever sets tagsInvalid to
 * true and never clears it.
 */
package com.application.zomato.location.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SaveSharedAddressViewModel2(
    val dataFetcher: SaveSharedAddressDataFetcher,
) {
    var addressId: String? = null
    var fieldResponse: SaveSharedAddressFieldResponse? = null
    internal val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val items: LiveData<List<UniversalRvData>>
        get() = itemsLiveData

    /**
     * Starts true so loading shows until the get-info callback sets it to false.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val titleLiveData: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String>
        get() = titleLiveData

    val buttonTextLiveData: MutableLiveData<String> = MutableLiveData()
    val buttonText: LiveData<String>
        get() = buttonTextLiveData

    val toastEvent = SingleLiveEvent<SaveSharedAddressEvent>()

    val tagsEnabled = MutableLiveData(true)
    internal val tagsInvalid = MutableLiveData<Boolean?>()

    val tagAddressFieldMap = hashMapOf<AddressTag, AddressTagField>()
    val selectedTagLiveDataMap = hashMapOf<AddressTagField, MutableLiveData<AddressTag?>?>()

    // Marks the tags as invalid when a required tag field has no selected option.
    fun validateTags() {
        val fieldResponse = fieldResponse ?: return
        val field = fieldResponse.field ?: return
        val tag = field.locationTag ?: return
        // A null isOptional counts as optional; only an explicit false makes the tag required.
        if (tag.isOptional != false) return
        val selected = tag.options?.firstOrNull {
            it.isSelected == true
        }

        if (selected == null) {
            tagsInvalid.value = true
        }
    }
}
