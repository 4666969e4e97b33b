package com.application.zomato.location.address.repo

/**
 * The repository's form state (response, model and config), as the UI state refers to it.
 */
typealias AddressFormStateRepo = AddressFormState
