/*
 * Records one rider location ping: its id, coordinates, status and rejection reason, the entity it
 * concerns, and service and app details. A Builder collects the values, all defaulting to null,
 * and build hands them to the private constructor.
 */
package com.library.zomato.jumbo2.tables

// Some constructor values are accepted but not kept as properties.
class RiderPingTracking private constructor(
    val pingId: String?,
    osVersion: String?,
    deviceName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val pingStatus: String?,
    val rejectionReason: String?,
    val entityId: String?,
    networkType: String?,
    networkOperator: String?,
    val entityType: String?,
    val service: String?,
    val appType: String?,
    val appVersion: String?

) {
    companion object {}

    data class Builder(
        var pingId: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var pingStatus: String? = null,
        var rejectionReason: String? = null,
        var entityId: String? = null,
        var entityType: String? = null,
        var service: String? = null,
        var appType: String? = null,
        var appVersion: String? = null,
        var OSVersion: String? = null,
        var deviceName: String? = null,
        var networkType: String? = null,
        var networkOperator: String? = null,
    ) {
        /**
         * Argument order here follows the constructor, not the Builder's own field order, so
         * OSVersion goes second and networkType and networkOperator go between entityId and
         * entityType.
         */
        fun build() = RiderPingTracking(pingId, OSVersion, deviceName, latitude, longitude, pingStatus, rejectionReason, entityId, networkType, networkOperator, entityType, service, appType, appVersion)
    }
}
