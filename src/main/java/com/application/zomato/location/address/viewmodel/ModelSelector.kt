/*
 * A selector function object that reads the form model out of an AddressFormState.
 */
package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.repo.AddressFormState

internal object ModelSelector : (AddressFormState) -> AddressFormModel {
    override fun invoke(it: AddressFormState) = it.model
}
