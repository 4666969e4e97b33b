/*
 * Bundles string params, an optional address id and a required source into one Serializable value.
 * When they are not passed, params is an empty map and addressId is null.
 */
package com.application.zomato.location.address.init

import com.library.zomato.ordering.location.address.init.AddressFormSource

import java.io.Serializable

data class AddressFormInitModel(
    val params: Map<String, String> = mapOf(),
    val addressId: Int? = null,
    val source: AddressFormSource
) : Serializable
