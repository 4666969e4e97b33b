package com.application.zomato.location.address.records.addaddress

/**
 * A screen is in exactly one of these states. Only Success carries data, and its payload is never
 * null.
 */
sealed class AddAddressState {
  // This object represents the loading state of the AddAddress screen
  object Loading : AddAddressState()

  // This object represents the failure state of the AddAddress screen
  object Failure : AddAddressState()

  // This class represents the success state of the AddAddress screen, containing the fetched data
  data class Success(
    val apiData: AddAddressPageResponseData,
  ) : AddAddressState()

  companion object
}
