/*
 * Declares the suspend contract for saving an address: callers pass request data and get back a
 * success or error result.
 */
package com.library.zomato.ordering.location.newuser.repo.address

import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressRequestData
import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressResult

interface AddressRepo {
    suspend fun saveAddress(data: SaveAddressRequestData): SaveAddressResult
}
