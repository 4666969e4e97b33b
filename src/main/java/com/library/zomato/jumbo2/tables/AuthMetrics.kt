/*
 * Holds one immutable record of authentication and token-renewal telemetry: the event kind, device
 * details, token-availability flags, the request outcome and failure details. Records are created
 * through the nested Builder. Its mutable fields default to null, or to each enum's unspecified
 * value, and build() copies them into the record in order. The two nested enums fix which event
 * and which renewal flow a record describes.
 */
package com.library.zomato.jumbo2.tables

/**
 * The constructor is private, so code outside this class must go through Builder. Every field
 * except eventName and renewTokenFlowType is nullable and stays null when the Builder never set
 * it.
 */
class AuthMetrics private constructor(

    val eventName: EventName,

    val osVersion: String?,

    val deviceName: String?,

    val isOauthFlowEnabled: Boolean?,

    val isUserLoggedIn: Boolean?,

    val isGuestUser: Boolean?,

    val oauthAccessTokenAvailable: Boolean?,

    val oauthRefreshTokenAvailable: Boolean?,

    val isWebTokenAvailable: Boolean?,

    val isDynamicRenewToken: Boolean?,

    val isLogoutOnRefreshTokenFailed: Boolean?,

    val endpointUrl: String?,

    val responseCode: Int?,

    val failureReason: String?,

    val failureExceptionStacktrace: String?,

    val failureExceptionType: String?,

    val timestampNanos: Long?,

    val renewTokenFlowType: RenewTokenFlowType,

    val accessTokenExpiryTime:Long?,

    val executionFlowInfo:String?,

    val isLogoutInterceptorEnabled:Boolean?,

    val isSingleDeviceLogout: Boolean?,

    val loginMethod: String?,

    val isUserSignup: Boolean?,

    val isExistingUser: Boolean?

) {
    /**
     * An empty companion still lets extension functions be declared on AuthMetrics.Companion.
     */
    companion object {}

    /**
     * Inside this class, the name EventName resolves to this nested enum and not to the
     * package-level EventName. The two sets of constants therefore cannot be mixed in a record.
     * EVENT_NAME_UNSPECIFIED is the Builder's default.
     */
    enum class EventName {
        EVENT_NAME_UNSPECIFIED,
        EVENT_ENTER_DYNAMIC_RENEW_FLOW,
        EVENT_RENEW_FLOW_LOCKED,
        EVENT_RENEW_FLOW_LOCK_RELEASED,
        EVENT_RENEW_FLOW_NO_ACTION,
        EVENT_RENEW_FLOW_INVALID_ACCESS_TOKEN,
        EVENT_RENEW_FLOW_NO_REQUEST_RETRY,
        EVENT_RENEW_FLOW_REQUEST_RETRY,
        EVENT_RENEW_FLOW_REFRESH_STARTED,
        EVENT_RENEW_FLOW_REFRESH_SUCCESS,
        EVENT_RENEW_FLOW_REFRESH_FAILED,
        EVENT_RENEW_FLOW_USER_LOGOUT_STARTED,
        EVENT_RENEW_FLOW_REQUEST_RETRY_STARTED,
        EVENT_RENEW_FLOW_REQUEST_RETRY_FINISHED,
        EVENT_RENEW_FLOW_FAILURE,

        EVENT_TOKEN_FETCHER_STARTED,
        EVENT_TOKEN_FETCHER_RESPONSE_RECEIVED,
        EVENT_TOKEN_FETCHER_TOKEN_UPDATED,
        EVENT_TOKEN_FETCHER_TOKEN_UPDATE_FAILED,
        EVENT_TOKEN_FETCHER_OAUTH_TOKENS_CLEARED,
        EVENT_TOKEN_FETCHER_RESPONSE_PARSING_FAILED,
        EVENT_TOKEN_FETCHER_RECEIVED_REFRESH_TOKEN_INVALID,

        EVENT_LOGOUT_INTERCEPTOR_NO_ACTION,
        EVENT_LOGOUT_INTERCEPTOR_START_JSON_API_INITIATED,
        EVENT_LOGOUT_INTERCEPTOR_START_JSON_API_FAILED,
        EVENT_LOGOUT_INTERCEPTOR_START_JSON_API_SUCCESS,
        EVENT_LOGOUT_INTERCEPTOR_USER_LOGOUT_STARTED,
        EVENT_LOGOUT_INTERCEPTOR_USER_LOGOUT_FINISHED,
        EVENT_LOGOUT_INTERCEPTOR_FAILURE,

        EVENT_USER_LOGIN_SUCCESS,
        EVENT_USER_LOGIN_FAILED,

        EVENT_USER_LOGOUT_CALL_SUCCESS,
        EVENT_USER_LOGOUT_CALL_FAILED
    }

    /**
     * TYPE_UNSPECIFIED is the Builder's default, so a record built without setting the flow type
     * carries that constant instead of null.
     */
    enum class RenewTokenFlowType {
        TYPE_UNSPECIFIED,
        PRE_RENEW,
        DYNAMIC
    }

    /**
     * As a data class, Builder gets equals, hashCode, toString and copy over all its properties. A
     * partly filled Builder can therefore be copied and varied before build(). Every property has
     * a default, so callers can name only the ones they know.
     */
    data class Builder(
        var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var isOauthFlowEnabled: Boolean? = null,
        var isUserLoggedIn: Boolean? = null,
        var isGuestUser: Boolean? = null,
        var oauthAccessTokenAvailable: Boolean? = null,
        var oauthRefreshTokenAvailable: Boolean? = null,
        var isWebTokenAvailable: Boolean? = null,
        var isDynamicRenewToken: Boolean? = null,
        var isLogoutOnRefreshTokenFailed: Boolean? = null,
        var endpointUrl: String? = null,
        var responseCode: Int? = null,
        var failureReason: String? = null,
        var failureExceptionStacktrace: String? = null,
        var failureExceptionType: String? = null,
        var timestampNanos: Long? = null,
        var renewTokenFlowType: RenewTokenFlowType = RenewTokenFlowType.TYPE_UNSPECIFIED,
        var accessTokenExpiryTime:Long? = null,
        var executionFlowInfo:String? = null,
        var isLogoutInterceptorEnabled:Boolean? = null,
        var isSingleDeviceLogout: Boolean? = null,
        var loginMethod: String? = null,
        var isUserSignup: Boolean? = null,
        var isExistingUser: Boolean? = null
    ) {
        /**
         * Each call makes a new AuthMetrics from the current values, passed by position. The
         * argument order must match the constructor's parameter order. Many neighbouring
         * parameters share a type, such as Boolean? or String?, so a swapped pair would still
         * compile. Reassigning Builder properties later leaves records that were already built
         * unchanged.
         */
        fun build() =  AuthMetrics(
            eventName,
            osVersion,
            deviceName,
            isOauthFlowEnabled,
            isUserLoggedIn,
            isGuestUser,
            oauthAccessTokenAvailable,
            oauthRefreshTokenAvailable,
            isWebTokenAvailable,
            isDynamicRenewToken,
            isLogoutOnRefreshTokenFailed,
            endpointUrl,
            responseCode,
            failureReason,
            failureExceptionStacktrace,
            failureExceptionType,
            timestampNanos,
            renewTokenFlowType,
            accessTokenExpiryTime,
            executionFlowInfo,
            isLogoutInterceptorEnabled,
            isSingleDeviceLogout,
            loginMethod,
            isUserSignup,
            isExistingUser
        )
    }
}
