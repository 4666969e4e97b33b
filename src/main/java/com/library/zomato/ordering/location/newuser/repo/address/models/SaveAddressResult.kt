/*
 * Sealed outcome of a save-address call, with an error case and a success case, so a when over it
 * needs no else branch.
 */
package com.library.zomato.ordering.location.newuser.repo.address.models

import com.zomato.android.locationkit.data.UserAddress

sealed interface SaveAddressResult {
    data class SaveAddressError(val errorMessage: String?) : SaveAddressResult {
        /**
         * Prints as Error(...) instead of the generated class-name form.
         */
        override fun toString(): String = "Error(errorMessage=$errorMessage)"
    }

    data class SaveAddressSuccess(val addressId: Int, val userAddress: UserAddress) : SaveAddressResult {
        override fun toString(): String = "Success(addressId=$addressId, userAddress=$userAddress)"
    }
}
