/*
 * A selector function object that reads the add-address response state out of an AddressFormState.
 */
package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.repo.AddressFormState

internal object ResponseSelector : (AddressFormState) -> AddAddressState {
    override fun invoke(it: AddressFormState) = it.response
}
