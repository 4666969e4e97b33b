/*
 * Holds one location analytics event as an immutable record of nullable fields: device details,
 * request outcome and failure details, location permission and service state, three sets of
 * coordinates with their accuracies, and address, place and city ids. Callers fill a mutable
 * Builder field by field and call build() to freeze a snapshot. Only eventName is non-null. The
 * Builder starts it at EVENT_NAME_UNSPECIFIED and every other field at null, so an event built
 * without any setters carries only that entry.
 */
package com.library.zomato.jumbo2.tables

/**
 * Fields are read-only vals with no defaults, so a direct constructor call must pass all 25
 * arguments, while the Builder's defaults let a caller set only some of them.
 */
class LocationMetrics(
	val eventName: EventName,
	val osVersion: String?,
	val deviceName: String?,
	val isUserLoggedIn: Boolean?,
	val endpointUrl: String?,
	val responseCode: Int?,
	val failureReason: String?,
	val failureExceptionStacktrace: String?,
	val failureExceptionType: String?,
	val executionFlowInfo: String?,
	val isLocationServicesEnabled: Boolean?,
	val isLocationPermissionGranted: Boolean?,
	val longitude: Double?,
	val latitude: Double?,
	val userDefinedLongitude: Double?,
	val userDefinedLatitude: Double?,
	val deviceLongitude: Double?,
	val deviceLatitude: Double?,
	val addressId: Long?,
	val locationSource: String?,
	val placeId: Long?,
	val cityId: Long?,
	val locationAccuracy: Double?,
	val userDefinedLocationAccuracy: Double?,
	val deviceLocationAccuracy: Double?
) {
	/**
	 * As a data class the Builder has copy(), so a partly filled builder can be cloned and varied
	 * for several events; its generated equals compares all 25 fields.
	 */
	data class Builder(
		var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
		var osVersion: String? = null,
		var deviceName: String? = null,
		var isUserLoggedIn: Boolean? = null,
		var endpointUrl: String? = null,
		var responseCode: Int? = null,
		var failureReason: String? = null,
		var failureExceptionStacktrace: String? = null,
		var failureExceptionType: String? = null,
		var executionFlowInfo: String? = null,
		var isLocationServicesEnabled: Boolean? = null,
		var isLocationPermissionGranted: Boolean? = null,
		var longitude: Double? = null,
		var latitude: Double? = null,
		var userDefinedLongitude: Double? = null,
		var userDefinedLatitude: Double? = null,
		var deviceLongitude: Double? = null,
		var deviceLatitude: Double? = null,
		var addressId: Long? = null,
		var locationSource: String? = null,
		var placeId: Long? = null,
		var cityId: Long? = null,
		var locationAccuracy: Double? = null,
		var userDefinedLocationAccuracy: Double? = null,
		var deviceLocationAccuracy: Double? = null,
	) {
		/**
		 * Copies each field by name, so reordering the constructor's parameters cannot misassign
		 * values; the builder stays usable afterwards, and changing it does not alter instances
		 * already built.
		 */
		fun build(): LocationMetrics = LocationMetrics(
			eventName = eventName,
			osVersion = osVersion,
			deviceName = deviceName,
			isUserLoggedIn = isUserLoggedIn,
			endpointUrl = endpointUrl,
			responseCode = responseCode,
			failureReason = failureReason,
			failureExceptionStacktrace = failureExceptionStacktrace,
			failureExceptionType = failureExceptionType,
			executionFlowInfo = executionFlowInfo,
			isLocationServicesEnabled = isLocationServicesEnabled,
			isLocationPermissionGranted = isLocationPermissionGranted,
			longitude = longitude,
			latitude = latitude,
			userDefinedLongitude = userDefinedLongitude,
			userDefinedLatitude = userDefinedLatitude,
			deviceLongitude = deviceLongitude,
			deviceLatitude = deviceLatitude,
			addressId = addressId,
			locationSource = locationSource,
			placeId = placeId,
			cityId = cityId,
			locationAccuracy = locationAccuracy,
			userDefinedLocationAccuracy = userDefinedLocationAccuracy,
			deviceLocationAccuracy = deviceLocationAccuracy
		)
	}

	/**
	 * The Builder defaults to the first entry, so an event whose name is never set carries
	 * EVENT_NAME_UNSPECIFIED instead of failing to build.
	 */
	enum class EventName {
		EVENT_NAME_UNSPECIFIED,
		EVENT_SNAPPING_CONFIG_UPDATE,
		EVENT_RACE_CONDITION;
	}

	/**
	 * An empty companion object, which allows extension functions to be declared elsewhere and
	 * called as LocationMetrics.name().
	 */
	companion object
}
