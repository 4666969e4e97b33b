package com.application.zomato.location.address.viewmodel

/**
 * The per-item changes of one form update, as the UI state holds them for the list's payloads.
 */
typealias AddressPayload = AddressFormUpdate
