/*
 * Gathers the details of one certificate-pinning event: the event name, SSL failure count, app and
 * device details, TLS version, pinning and network-engine settings, client re-init results and
 * fallback exception data. Callers fill a mutable Builder, then call build to get an immutable
 * CertPinningEvent. Fields a caller leaves alone keep their defaults: null, zero, or an
 * UNSPECIFIED enum constant. The three pinning and engine flags have no default, so every Builder
 * must be given them.
 */
package com.library.zomato.jumbo2.tables

import okhttp3.TlsVersion

/**
 * The constructor is private, so Builder.build is the only way to create an instance. Every
 * property is a val, so an event cannot change once it is built.
 */
class CertPinningEvent private constructor(
    val eventName: EventName,
    val certApiSslFailCount: Int,
    val appType: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceName: String?,
    val tlsVersion: TlsVersion?,
    val isPinningEnabled: Boolean,
    val isCronetEnabledFB: Boolean,
    val isPinningEnabledFB: Boolean,
    val isAppBlockerDisplayed: Boolean?,
    val isTryAgainShown: Boolean?,
    val isReinitSuccess: Boolean?,
    val processedCertVariant: ProcessedCertVariant,
    val pinningMechanism: PinningMechanism,
    val networkEngineVariant: NetworkEngineVariant,
    val isEngineBuildFailed: Boolean?,
    val engineBuildFailedReason: String?,
    val reInitClientMechanism: ReInitClientMechanism,
    val responseCode: String?,
    val certFetchMechanism: CertFetchMechanism,
    val reInitFailureReason: String?,
    val fallbackHandlingExceptionStacktrace: String?,
    val fallbackExceptionType: String?
) {

    /**
     * As a data class with var fields, the Builder's equals and hashCode follow its current
     * values, so they change whenever a field is set. Builders used as map keys or set members
     * must not be changed afterwards.
     */
    data class Builder(
        var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        var certApiSslFailCount: Int = 0,
        var appType: String? = null,
        var appVersion: String? = null,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var tlsVersion: TlsVersion? = null,
        var isPinningEnabled: Boolean,
        var isCronetEnabledFB: Boolean,
        var isPinningEnabledFB: Boolean,
        var isAppBlockerDisplayed: Boolean? = null,
        var isTryAgainShown: Boolean? = null,
        var isReinitSuccess: Boolean? = null,
        var processedCertVariant: ProcessedCertVariant = ProcessedCertVariant.PROCESSED_CERT_VARIANT_UNSPECIFIED,
        var pinningMechanism: PinningMechanism = PinningMechanism.PINNING_MECHANISM_UNSPECIFIED,
        var networkEngineVariant: NetworkEngineVariant = NetworkEngineVariant.NETWORK_ENGINE_VARIANT_UNSPECIFIED,
        var isEngineBuildFailed: Boolean? = null,
        var engineBuildFailedReason: String? = null,
        var reInitClientMechanism: ReInitClientMechanism = ReInitClientMechanism.REINIT_CLIENT_MECHANISM_UNSPECIFIED,
        var responseCode: String? = null,
        var certFetchMechanism: CertFetchMechanism = CertFetchMechanism.CERT_FETCH_MECHANISM_UNSPECIFIED,
        var reInitFailureReason: String? = null,
        var fallbackHandlingExceptionStacktrace: String? = null,
        var fallbackExceptionType: String? = null,
    ) {

        /**
         * Reads the Builder's fields at call time. Each call returns a new event, and setting a
         * field afterwards does not change events already built.
         */
        fun build(): CertPinningEvent {
            // Named arguments keep the many same-typed String? and Boolean fields from being
            // passed in the wrong position without any error.
            return CertPinningEvent(
                eventName = eventName,
                certApiSslFailCount = certApiSslFailCount,
                appType = appType,
                appVersion = appVersion,
                osVersion = osVersion,
                deviceName = deviceName,
                tlsVersion = tlsVersion,
                isPinningEnabled = isPinningEnabled,
                isCronetEnabledFB = isCronetEnabledFB,
                isPinningEnabledFB = isPinningEnabledFB,
                isAppBlockerDisplayed = isAppBlockerDisplayed,
                isTryAgainShown = isTryAgainShown,
                isReinitSuccess = isReinitSuccess,
                processedCertVariant = processedCertVariant,
                pinningMechanism = pinningMechanism,
                networkEngineVariant = networkEngineVariant,
                isEngineBuildFailed = isEngineBuildFailed,
                engineBuildFailedReason = engineBuildFailedReason,
                reInitClientMechanism = reInitClientMechanism,
                responseCode = responseCode,
                certFetchMechanism = certFetchMechanism,
                reInitFailureReason = reInitFailureReason,
                fallbackHandlingExceptionStacktrace = fallbackHandlingExceptionStacktrace,
                fallbackExceptionType = fallbackExceptionType
            )
        }
    }

    /**
     * Has no members, but it gives the class a Companion that other code can refer to.
     */
    companion object
}
