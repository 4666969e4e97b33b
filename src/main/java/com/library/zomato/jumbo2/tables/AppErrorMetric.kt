/*
 * Holds one app error event as read-only properties, filled in through the mutable Builder.
 * Callers set any subset of Builder fields, and unset fields stay null. build() then passes every
 * Builder field positionally into the private constructor. The alias properties on Builder read
 * and write the same storage as the primary fields they name.
 */
package com.library.zomato.jumbo2.tables

/**
 * The private constructor means instances come only from Builder.build(). The properties cannot be
 * reassigned, but metaData still refers to the same mutable HashMap the Builder held.
 */
class AppErrorMetric private constructor(
    val eventName: String?,
    val pageName: String?,
    val component: String?,
    val businessType: String?,
    val entityId: String?,
    val entityType: String?,
    val appType: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceName: String?,
    val networkType: String?,
    val networkOperator: String?,
    val isCanary: Boolean?,
    val isConnected: Boolean?,
    val httpStatusCode: Int?,
    val errorCode: Int?,
    val errorType: ErrorType?,
    val errorMessage: String?,
    val errorContext: String?,
    val requestId: String?,
    val amazonTraceId: String?,
    val akamaiRequestId: String?,
    val errorClassName: String?,
    val childPageName: String?,
    val threadName: String?,
    val metaData: HashMap<String, String>?,
    val appVersionCode: Int?,
    val networkSubtype: String?,
    val deviceId: String?,
    val userAgent: String?,
    val stackTrace: String?,
    val countryId: Int?,
    val deviceWidth: Int?,
    val deviceHeight: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val userId: Int?,
    val networkQuality: String?,
    val networkSpeed: Int?
) {
    companion object {}

    enum class ErrorType { API_ERROR, PARSING_ERROR, IMAGE_LOADING_ERROR, CONTRACT_VALIDATION_ERROR, API_TIMEOUT, FATAL_CRASH }

    /**
     * Builder is a data class, so equals, hashCode and copy cover only the constructor fields; the
     * aliases have no storage of their own. A copy() shares the metaData map with its source.
     */
    data class Builder(
        var eventName: String? = null,
        var pageName: String? = null,
        var component: String? = null,
        var businessType: String? = null,
        var entityId: String? = null,
        var entityType: String? = null,
        var appType: String? = null,
        var appVersion: String? = null,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var networkType: String? = null,
        var networkOperator: String? = null,
        var isCanary: Boolean? = null,
        var isConnected: Boolean? = null,
        var httpStatusCode: Int? = null,
        var errorCode: Int? = null,
        var errorType: ErrorType? = null,
        var errorMessage: String? = null,
        var errorContext: String? = null,
        var requestId: String? = null,
        var amazonTraceId: String? = null,
        var akamaiRequestId: String? = null,
        var errorClassName: String? = null,
        var childPageName: String? = null,
        var threadName: String? = null,
        var metaData: HashMap<String, String>? = null,
        var appVersionCode: Int? = null,
        var networkSubtype: String? = null,
        var deviceId: String? = null,
        var userAgent: String? = null,
        var stackTrace: String? = null,
        var countryId: Int? = null,
        var deviceWidth: Int? = null,
        var deviceHeight: Int? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var userId: Int? = null,
        var networkQuality: String? = null,
        var networkSpeed: Int? = null
    ) {
        /**
         * Other names some callers use for the fields above.
         */
        var versionCode: Int? by this::appVersionCode
        // versionName maps to appVersion, a String, while versionCode maps to appVersionCode, an
        // Int. Setting versionName = "1.2" therefore leaves appVersionCode unchanged.
        var versionName: String? by this::appVersion
        // Writing deviceModel replaces deviceName, including the "manufacturer model" value a
        // default builder may already hold.
        var deviceModel: String? by this::deviceName
        var message: String? by this::errorMessage
        // isConnected already compiles to a JVM setter named setConnected, and connected would get
        // the same name. Renaming this setter avoids the clash for Java callers.
        @set:JvmName("setConnectedAlias")
        var connected: Boolean? by this::isConnected

        // Arguments must stay in constructor order, because many neighbouring parameters share a
        // type; swapping pageName and component would still compile. The builder stays usable
        // after build, and later changes do not reach an already built metric, except through the
        // shared metaData map.
        fun build() =
            AppErrorMetric(
                eventName,
                pageName,
                component,
                businessType,
                entityId,
                entityType,
                appType,
                appVersion,
                osVersion,
                deviceName,
                networkType,
                networkOperator,
                isCanary,
                isConnected,
                httpStatusCode,
                errorCode,
                errorType,
                errorMessage,
                errorContext,
                requestId,
                amazonTraceId,
                akamaiRequestId,
                errorClassName,
                childPageName,
                threadName,
                metaData,
                appVersionCode,
                networkSubtype,
                deviceId,
                userAgent,
                stackTrace,
                countryId,
                deviceWidth,
                deviceHeight,
                latitude,
                longitude,
                userId,
                networkQuality,
                networkSpeed
            )
    }
}
