package com.application.zomato.location.address.viewmodel

/**
 * The form screen's UI state, under the name the activity's flows and collectors use.
 */
typealias AddressFormState = AddressFormUiState
