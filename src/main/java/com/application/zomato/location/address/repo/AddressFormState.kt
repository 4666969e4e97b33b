/*
 * Holds one snapshot of the address form: the page load status, the field values, the keys changed
 * last, the per-key field config and the last saved address.
 */
package com.application.zomato.location.address.repo

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.records.addaddress.AddAddressPageResponseData
import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.utils.FieldValidator
import com.zomato.android.locationkit.data.UserAddress

data class AddressFormState(
    val response: AddAddressState,
    val model: AddressFormModel,
    val lastModelKeyChanges: Set<String>,
    val modelConfig: Map<String, AddAddressPageResponseData.ModelConfigItem>,
    val savedAddress: UserAddress?
) {
    /** True while the form data is being fetched. */
    val isLoading: Boolean
        get() = response is AddAddressState.Loading

    /**
     * Only config entries not marked optional are checked, and a null isOptional counts as
     * required. Each checked entry needs a field in the model that is non-empty and matches the
     * entry's regex. An empty config passes, since all on no entries is true.
     */
    fun isValid(): Boolean {
        return modelConfig.filter { it.value.isOptional != true }.all {
            val type = model.fields[it.key]
            type != null
                    && FieldValidator.isEmptyValue(type).not()
                    && FieldValidator.matchesPattern(it.value.validationRegex, type)
        }
    }

    companion object {
        val INITIAL = AddressFormState(
            AddAddressState.Loading,
            AddressFormModel.EMPTY,
            emptySet(),
            emptyMap(),
            null
        )
    }
}
