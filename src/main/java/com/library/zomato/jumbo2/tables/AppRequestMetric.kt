/*
 * Holds one network request measurement: app and device details, request and response headers and
 * sizes, timings, network and TLS details, diagnostic ids and error details, with every field
 * nullable. A mutable Builder collects values in any order, and build hands them to the private
 * constructor to make an AppRequestMetric. The Builder keeps connectionState as the
 * ConnectionState enum, but build stores only its name, so the built metric carries a plain
 * String. Builder compares and hashes by all of its fields, while AppRequestMetric keeps the
 * identity equality it inherits from Any.
 */
package com.library.zomato.jumbo2.tables

/**
 * Build passes arguments by position, so adding, removing or moving a parameter here needs the
 * same change in build's argument list or values land in the wrong fields.
 */
class AppRequestMetric private constructor(
    // basic info
    val component: String?, val appType: String?,
    val appVersion: String?, val osVersion: String?,
    val deviceName: String?,

    // request info
    val requestMethod: String?, val requestPayloadSize: Long?,
    val requestContentType: String?, val requestContentEncoding: String?,
    val requestAcceptEncoding: String?, val protocol: String?,

    // response info
    val responseCode: Int?, val responseContentType: String?,
    val responseContentEncoding: String?, val responseAcceptEncoding: String?,
    val responseTime: Long?, val responsePayloadSize: Long?,

    // network info
    val networkType: String?, val networkOperator: String?,
    val tlsVersion: String?, val countryId: Int?,
    val connectTime: Long?, val resolveTime: Long?,
    val errorMessage: String?,

    // diagnostic ids
    val edgeIpAddress: String?, val requestId: String?,
    val amazonTraceId: String?, val akamaiRequestId: String?,
    val connectionState: String?, val pageName: String?,
    val isInternetConnected: Boolean?,

    // error context
    val errorContext: String?, ignoredUrl: String?, errorType:String?) {

    val url = errorType
    /**
     * All thirty-four fields default to null, so an empty Builder builds a metric whose fields are
     * all null.
     */
    class Builder(
        var component: String? = null,
        var appType: String? = null,
        var appVersion: String? = null,
        var osVersion: String? = null,
        var deviceName: String? = null,

        var requestMethod: String? = null,
        var requestPayloadSize: Long? = null,
        var requestContentType: String? = null,
        var requestContentEncoding: String? = null,
        var requestAcceptEncoding: String? = null,
        var protocol: String? = null,

        var responseCode: Int? = null,
        var responseContentType: String? = null,
        var responseContentEncoding: String? = null,
        var responseAcceptEncoding: String? = null,
        var responseTime: Long? = null,
        var responsePayloadSize: Long? = null,

        var networkType: String? = null,
        var networkOperator: String? = null,
        var tlsVersion: String? = null,
        var countryId: Int? = null,
        var connectTime: Long? = null,
        var resolveTime: Long? = null,
        var errorMessage: String? = null,

        var edgeIpAddress: String? = null,
        var requestId: String? = null,
        var amazonTraceId: String? = null,
        var akamaiRequestId: String? = null,
        var connectionState: ConnectionState? = null,
        var pageName: String? = null,
        var isInternetConnected: Boolean? = null,

        var errorContext: String? = null, var url: String? = null,
        var errorType:String? = null) {

        /**
         * Arguments are matched by position, not by name, so their order must follow the
         * constructor's. connectionState?.name turns the enum into its constant name, for example
         * REUSED becomes "REUSED", and a null state stays null.
         */
        fun build(): AppRequestMetric = AppRequestMetric(
            component, appType, appVersion, osVersion, deviceName, requestMethod, requestPayloadSize,
            requestContentType, requestContentEncoding, requestAcceptEncoding, protocol, responseCode,
            responseContentType, responseContentEncoding, responseAcceptEncoding, responseTime, responsePayloadSize,
            networkType, networkOperator, tlsVersion, countryId, connectTime, resolveTime, errorMessage,
            edgeIpAddress, requestId, amazonTraceId, akamaiRequestId, connectionState?.name, pageName, isInternetConnected,
            errorContext, url,errorType
        )

        /**
         * connectionState prints as the enum constant's name, which is the same text build stores
         * in the metric.
         */
        override fun toString(): String =
            "Builder(component=$component, appType=$appType, appVersion=$appVersion, osVersion=$osVersion, " +
            "deviceName=$deviceName, requestMethod=$requestMethod, requestPayloadSize=$requestPayloadSize, " +
            "requestContentType=$requestContentType, requestContentEncoding=$requestContentEncoding, " +
            "requestAcceptEncoding=$requestAcceptEncoding, protocol=$protocol, responseCode=$responseCode, " +
            "responseContentType=$responseContentType, responseContentEncoding=$responseContentEncoding, " +
            "responseAcceptEncoding=$responseAcceptEncoding, responseTime=$responseTime, responsePayloadSize=$responsePayloadSize, " +
            "networkType=$networkType, networkOperator=$networkOperator, tlsVersion=$tlsVersion, " +
            "countryId=$countryId, connectTime=$connectTime, resolveTime=$resolveTime, errorMessage=$errorMessage, " +
            "edgeIpAddress=$edgeIpAddress, requestId=$requestId, amazonTraceId=$amazonTraceId, akamaiRequestId=$akamaiRequestId, " +
            "connectionState=$connectionState, pageName=$pageName, isInternetConnected=$isInternetConnected, " +
            "errorContext=$errorContext, url=$url, errorType=$errorType)"

        /**
         * Checks all thirty-four fields in declaration order with ==, so two Builders are equal
         * only when every field matches, nulls included; for connectionState, == on enums means
         * the same constant.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false
            if (component != other.component) return false
            if (appType != other.appType) return false
            if (appVersion != other.appVersion) return false
            if (osVersion != other.osVersion) return false
            if (deviceName != other.deviceName) return false
            if (requestMethod != other.requestMethod) return false
            if (requestPayloadSize != other.requestPayloadSize) return false
            if (requestContentType != other.requestContentType) return false
            if (requestContentEncoding != other.requestContentEncoding) return false
            if (requestAcceptEncoding != other.requestAcceptEncoding) return false
            if (protocol != other.protocol) return false
            if (responseCode != other.responseCode) return false
            if (responseContentType != other.responseContentType) return false
            if (responseContentEncoding != other.responseContentEncoding) return false
            if (responseAcceptEncoding != other.responseAcceptEncoding) return false
            if (responseTime != other.responseTime) return false
            if (responsePayloadSize != other.responsePayloadSize) return false
            if (networkType != other.networkType) return false
            if (networkOperator != other.networkOperator) return false
            if (tlsVersion != other.tlsVersion) return false
            if (countryId != other.countryId) return false
            if (connectTime != other.connectTime) return false
            if (resolveTime != other.resolveTime) return false
            if (errorMessage != other.errorMessage) return false
            if (edgeIpAddress != other.edgeIpAddress) return false
            if (requestId != other.requestId) return false
            if (amazonTraceId != other.amazonTraceId) return false
            if (akamaiRequestId != other.akamaiRequestId) return false
            if (connectionState != other.connectionState) return false
            if (pageName != other.pageName) return false
            if (isInternetConnected != other.isInternetConnected) return false
            if (errorContext != other.errorContext) return false
            if (url != other.url) return false
            if (errorType != other.errorType) return false
            return true
        }

        /**
         * Uses the same 31-multiplier fold over the same fields as equals, with 0 for null: if
         * only component is set and its hash is h, the result is h multiplied by 31 thirty-three
         * times, wrapped to Int.
         */
        override fun hashCode(): Int {
            var hash = component?.hashCode() ?: 0
            hash = 31 * hash + (appType?.hashCode() ?: 0)
            hash = 31 * hash + (appVersion?.hashCode() ?: 0)
            hash = 31 * hash + (osVersion?.hashCode() ?: 0)
            hash = 31 * hash + (deviceName?.hashCode() ?: 0)
            hash = 31 * hash + (requestMethod?.hashCode() ?: 0)
            hash = 31 * hash + (requestPayloadSize?.hashCode() ?: 0)
            hash = 31 * hash + (requestContentType?.hashCode() ?: 0)
            hash = 31 * hash + (requestContentEncoding?.hashCode() ?: 0)
            hash = 31 * hash + (requestAcceptEncoding?.hashCode() ?: 0)
            hash = 31 * hash + (protocol?.hashCode() ?: 0)
            hash = 31 * hash + (responseCode?.hashCode() ?: 0)
            hash = 31 * hash + (responseContentType?.hashCode() ?: 0)
            hash = 31 * hash + (responseContentEncoding?.hashCode() ?: 0)
            hash = 31 * hash + (responseAcceptEncoding?.hashCode() ?: 0)
            hash = 31 * hash + (responseTime?.hashCode() ?: 0)
            hash = 31 * hash + (responsePayloadSize?.hashCode() ?: 0)
            hash = 31 * hash + (networkType?.hashCode() ?: 0)
            hash = 31 * hash + (networkOperator?.hashCode() ?: 0)
            hash = 31 * hash + (tlsVersion?.hashCode() ?: 0)
            hash = 31 * hash + (countryId?.hashCode() ?: 0)
            hash = 31 * hash + (connectTime?.hashCode() ?: 0)
            hash = 31 * hash + (resolveTime?.hashCode() ?: 0)
            hash = 31 * hash + (errorMessage?.hashCode() ?: 0)
            hash = 31 * hash + (edgeIpAddress?.hashCode() ?: 0)
            hash = 31 * hash + (requestId?.hashCode() ?: 0)
            hash = 31 * hash + (amazonTraceId?.hashCode() ?: 0)
            hash = 31 * hash + (akamaiRequestId?.hashCode() ?: 0)
            // Enum hashCode is the JVM identity hash of the constant, so with connectionState set
            // the Builder's hash stays fixed within one run but can differ in another run of the
            // process.
            hash = 31 * hash + (connectionState?.hashCode() ?: 0)
            hash = 31 * hash + (pageName?.hashCode() ?: 0)
            hash = 31 * hash + (isInternetConnected?.hashCode() ?: 0)
            hash = 31 * hash + (errorContext?.hashCode() ?: 0)
            hash = 31 * hash + (url?.hashCode() ?: 0)
            hash = 31 * hash + (errorType?.hashCode() ?: 0)
            return hash
        }
    }

    /**
     * Build converts the chosen constant to its name, so a metric holds "ESTABLISHED", "REUSED",
     * "FAILED" or null in connectionState.
     */
    enum class ConnectionState {
        ESTABLISHED, REUSED, FAILED
    }

    companion object {

    }
}
