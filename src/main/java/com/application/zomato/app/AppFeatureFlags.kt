/*
 * Exposes app feature flags as typed properties, each delegated to a Boolean, String or Long flag
 * object that the injected ZomatoFeatureDelegate builds from a feature name and a fallback value.
 * The fallbacks are fixed when the class is constructed, and a few are computed from the isDebug
 * and isDev arguments. Because of `by` delegation, every read of a flag goes through its flag
 * object's getter rather than a stored field. The last section adds alias getters and functions
 * that read flags declared above, so several names always report the same value.
 */
package com.application.zomato.app

import com.zomato.feature.ZomatoFeatureDelegate

/**
 * The build-type flags are plain constructor parameters, not properties, so they are used only
 * while the flag delegates are built and are not kept on the instance.
 */
class AppFeatureFlags(
    val delegate: ZomatoFeatureDelegate,
    isDebug: Boolean,
    isDev: Boolean,
    isBeta: Boolean,
) {
    // Add feature flags here.
    val isProfileV2Enabled: Boolean by delegate.BooleanFlag(featureName = "is_profile_v2_enabled", defValue = false)

    /**
     * The fallback passed is isDev, so it is true for a dev build and false otherwise.
     */
    val isVernacStringsEnabled: Boolean by
        delegate.BooleanFlag(featureName = "vernac_strings_enabled_v2", defValue = isDev)

    val shouldEnableSizeDrivenImageLoading: Boolean by
        delegate.BooleanFlag(featureName = "should_enable_size_driven_image_loading", defValue = true)

    val shouldLogoutIfUserIsEmpty: Boolean by
        delegate.BooleanFlag(featureName = "should_logout_if_user_is_empty", defValue = false)

    val isDynamicOAuthRenewTokenFlowEnabled: Boolean by
        delegate.BooleanFlag(featureName = "use_dynamic_oauth_token_renew_flow_v2", defValue = true)

    val shouldEnableJumboCrashReporting: Boolean by
        delegate
            .BooleanFlag(featureName = "should_enable_jumbo_crash_reporting", defValue = true)

    /**
     * The fallback here is false, while isDynamicOAuthRenewTokenFlowEnabled falls back to true;
     * this class reads the two flags independently and does not tie them together.
     */
    val dynamicOAuthRenewTokenFlowShouldLogoutUser: Boolean by
        delegate.BooleanFlag(featureName = "use_logout_user_dynamic_oauth_token_renew_flow_v2", defValue = false)

    val shouldRetryFailedRequestsWithFallbackToken: Boolean by
        delegate.BooleanFlag(featureName = "should_retry_failed_requests_with_fallback_token_v2", defValue = true)

    /**
     * The fallback is one String holding two host names joined by a comma; this property returns
     * that joined text as is and does no splitting itself.
     */
    val dynamicRenewTokenSupportedHosts: String by
        delegate.StringFlag(
            featureName = "dynamic_renew_token_supported_hosts_v2",
            defValue = "api.service.example,apibeta.service.example",
        )

    val shouldSendOAuthRefreshTokenInAllApiCalls: Boolean by
        delegate.BooleanFlag(featureName = "should_send_oauth_refresh_token_in_all_api_calls_v2", defValue = true)

    val shouldShowSavedOrdersAndBookings: Boolean by
        delegate.BooleanFlag(featureName = "should_show_saved_orders_and_bookings", defValue = true)

    /**
     * The fallback is Long.MAX_VALUE, the largest value a Long can hold, unlike the small positive
     * fallbacks of the other Long flags.
     */
    val showPeriodicNotificationsInactiveUsersInterval: Long by
        delegate.LongFlag(featureName = "show_periodic_notifications_inactive_users_interval_v2", defValue = Long.MAX_VALUE)

    val showPeriodicBackgroundNotificationsInterval: Long by
        delegate.LongFlag(featureName = "show_periodic_background_notifications_interval", defValue = 1L)

    /**
     * The fallback is isDebug || isDev, so it is true for a debug or dev build and false only when
     * both arguments are false.
     */
    val isMqttAlarmPingSenderV2Enabled: Boolean by
        delegate
            .BooleanFlag(featureName = "is_mqtt_alarm_ping_sender_v2_enabled", defValue = isDebug || isDev)

    /**
     * The fallback is 0L, so this flag reads as zero when the delegate supplies only the default.
     */
    val percentageJankReportingUserbase: Long by
        delegate
            .LongFlag(featureName = "percentage_jank_reporting_userbase", defValue = 0L)

    val isMultiCartAeroBarEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_multi_cart_aero_bar_enabled", defValue = false)

    val isAerobarCallsOptimisationV1Enabled: Boolean by
        delegate.BooleanFlag(featureName = "is_aerobar_calls_optimisation_v1_enabled", defValue = false)

    val isComposeRatingEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_compose_rating_enabled", defValue = false)

    /**
     * The fallback "{}" is an empty JSON object written as text, so a JSON parser gets an object
     * with no keys instead of failing on an empty string.
     */
    val inAppUpdatePayload: String by
        delegate.StringFlag(featureName = "dynamic_in_app_update_payload", defValue = "{}")

    val shouldUseLoginCookieJarV2: Boolean by
        delegate.BooleanFlag(featureName = "should_use_login_cookie_jar_v2", defValue = true)

    val isDynamicAppUpdateEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_dynamic_app_update_enabled", defValue = true)

    val flexibleAppUpdateReminderInterval: Long by
        delegate.LongFlag(featureName = "flexible_app_update_reminder_interval", defValue = 7L)

    val isLocationSnappingDelegateEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_location_snapping_delegate_enabled", defValue = false)

    /**
     * It uses the same debug-or-dev fallback as the MQTT ping-sender flag above.
     */
    val isAppsFlyerUdlEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_appsflyer_udl_enabled", defValue = isDebug || isDev)

    val isLocationLottieAnimationEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_location_lottie_animation_enabled", defValue = true)

    val shouldSendLocationMetaDataAsEventHeader: Boolean by
        delegate.BooleanFlag(featureName = "should_send_location_metadata_event_header", defValue = false)

    val shouldAllowScreenshotDetection: Boolean by
        delegate.BooleanFlag(featureName = "should_allow_screenshot_detection", defValue = false)

    val notificationPermissionAppOpenCount: Long by
        delegate.LongFlag(featureName = "notification_permission_app_open_count", defValue = 2L)

    val isAutoSuggestionCatalogFlowEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_auto_suggestion_catalog_flow_enabled", defValue = false)

    val shouldTriggerWebViewFallbackForSupport: Boolean by
        delegate.BooleanFlag(featureName = "should_trigger_fallback_web_view_for_support", defValue = true)

    val shouldAddDataAndTypeInShareIntent: Boolean by
        delegate.BooleanFlag(featureName = "should_add_data_and_type_in_share_intent", defValue = false)

    val exoplayerReUse: Boolean by
        delegate.BooleanFlag(featureName = "exoplayer_reuse", defValue = false)

    val cartSyncEnabled: Boolean by
        delegate.BooleanFlag(featureName = "cart_sync_enabled", defValue = false)

    val inAppNotificationOrderSummary: Boolean by
        delegate.BooleanFlag(featureName = "in_app_notification_order_summary", defValue = false)

    val showDsCoupons: Boolean by
        delegate.BooleanFlag(featureName = "show_ds_coupons", defValue = false)

    val forceRenewTokenEnabled: Boolean by
        delegate.BooleanFlag(featureName = "force_renew_token_enabled", defValue = false)

    val enableHistogramSnippetType1: Boolean by
        delegate.BooleanFlag(featureName = "enable_histogram_snippet_type1", defValue = false)

    /**
     * This flag is private and is read only through shouldRegisterAeroBarOnStart(), so callers see
     * a function rather than the property.
     */
    private val registerAeroBarOnStart: Boolean by
        delegate.BooleanFlag(featureName = "should_register_aerobar_on_start", defValue = false)

    /**
     * This flag is also private and is exposed only through isTokenlessRefreshEnabled().
     */
    private val tokenlessRefreshEnabled: Boolean by
        delegate.BooleanFlag(featureName = "is_tokenless_refresh_enabled", defValue = false)

    fun shouldRegisterAeroBarOnStart(): Boolean = registerAeroBarOnStart

    fun isTokenlessRefreshEnabled(): Boolean = tokenlessRefreshEnabled

    // Other names the callers use for the flags above.
    val dynamicOAuthRenewTokenFlowShouldLogoutUser2: Boolean
        get() = dynamicOAuthRenewTokenFlowShouldLogoutUser

    /**
     * Each alias has a custom getter and no backing field, so every read goes to the original flag
     * and can never return a different value.
     */
    val shouldSendOAuthRefreshTokenInAllApiCalls2: Boolean
        get() = shouldSendOAuthRefreshTokenInAllApiCalls

    /**
     * This function and isLogoutOnRefreshTokenFailed() return the same flag as
     * dynamicOAuthRenewTokenFlowShouldLogoutUser2, so changing that one flag changes all three
     * names.
     */
    fun shouldLogoutOnRefreshTokenFailure(): Boolean = dynamicOAuthRenewTokenFlowShouldLogoutUser

    fun isLogoutOnRefreshTokenFailed(): Boolean = dynamicOAuthRenewTokenFlowShouldLogoutUser

    val aerobarCallsOptimisationV1Enabled: Boolean
        get() = isAerobarCallsOptimisationV1Enabled

    val showLocationLottie: Boolean
        get() = isLocationLottieAnimationEnabled

    /**
     * This is another name for notificationPermissionAppOpenCount, so its fallback is also 2L.
     */
    val pushPermissionLaunchThreshold: Long
        get() = notificationPermissionAppOpenCount

    /**
     * The companion object has no members, but AppFeatureFlags.Companion still exists as an object
     * that extension functions can target.
     */
    companion object
}
