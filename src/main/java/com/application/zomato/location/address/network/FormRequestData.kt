/*
 * Bundles the caller's page params, form source and optional address id.
 */
package com.application.zomato.location.address.network

import com.library.zomato.ordering.location.address.init.AddressFormSource

data class FormRequestData(val params: Map<String, String> = emptyMap(), val source: AddressFormSource, val addressId: Int? = null)
