/*
 * Declares the Retrofit call that posts an inventory request body and suspends until the response
 * arrives.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import retrofit2.http.Body
import retrofit2.http.POST

interface MenuInventoryApiService {
    @POST(value = "/gw/inventory/validation")
    suspend fun validateInventory(@Body menuInventoryRequest: MenuInventoryRequest): InventoryResponse?
}
