/*
 * Immutable value holder that bundles the inputs for saving an address: the entered text and
 * alias, identifiers, location readings, permission and map flags, and endpoint configuration.
 */
package com.library.zomato.ordering.location.newuser.repo.address.models

import com.zomato.android.locationkit.data.Place
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig

/**
 * Coordinates appear in three forms: nullable Double addressLat/addressLon, String lat/lon, and
 * non-null initialLat/initialLon. The five Booleans, locationFlow, the initial coordinates and
 * addressEndpointConfig must be supplied; every other field may be null.
 */
data class SaveAddressRequestData(val address: String?, val instructions: String?, val alias: String?, val resId: Int?, val mPreOrderEventId: String?, val userAddressId: Int?, val tempAddressId: String?, val trackingSource: String?, val addressLat: Double?, val addressLon: Double?, val place: Place?, val changevendorAddress: Boolean, val locationId: String?, val poi: String?, val addressTemplate: String?, val lat: String?, val lon: String?, val accuracy: Float?, val mapMovedByUser: Boolean, val locationServicesOn: Boolean, val locationPermissionGiven: Boolean, val forceAddressAddition: Boolean, val addressInputSource: String?, val locationFlow: LocationFlow, val initialLat: Double, val initialLon: Double, val audioUrl: String?, val addressEndpointConfig: AddressEndpointConfig)
