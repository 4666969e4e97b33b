package com.application.zomato.app

import com.zomato.feature.ZomatoFeatureDelegate

/**
 * Holds remotely configured flags, each read through a property delegate keyed by a string; each
 * default applies when that key has no value. Only isDebug and isDev are read; isBeta is accepted
 * but never used here.
 */
class AppFeatureFlags(
    val delegate: ZomatoFeatureDelegate,
    isDebug: Boolean,
    isDev: Boolean,
    isBeta: Boolean,
) {
    // Add feature flags here.
    val isProfileV2Enabled: Boolean by com.zomato.feature.BooleanFlag(key = "is_profile_v2_enabled", default = false)

    /**
     * Defaults to on only in dev builds, so release builds need the remote flag.
     */
    val isVernacStringsEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "vernac_strings_enabled_v2", default = isDev)

    val shouldEnableSizeDrivenImageLoading: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_enable_size_driven_image_loading", default = true)

    val shouldLogoutIfUserIsEmpty: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_logout_if_user_is_empty", default = false)

    val isDynamicOAuthRenewTokenFlowEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "use_dynamic_oauth_token_renew_flow_v2", default = true)

    /**
     * This and the other flags built on delegate come from its own factory, while the rest are
     * built directly from com.zomato.feature, so the two groups may resolve values differently.
     */
    val shouldEnableJumboCrashReporting: Boolean by
        delegate
            .BooleanFlag(key = "should_enable_jumbo_crash_reporting", default = true)

    val dynamicOAuthRenewTokenFlowShouldLogoutUser: Boolean by
        com.zomato.feature.BooleanFlag(key = "use_logout_user_dynamic_oauth_token_renew_flow_v2", default = false)

    val shouldRetryFailedRequestsWithFallbackToken: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_retry_failed_requests_with_fallback_token_v2", default = true)

    /**
     * Comma separated host list with no spaces; a caller splitting on commas gets two hosts from
     * this default.
     */
    val dynamicRenewTokenSupportedHosts: String by
        com.zomato.feature.StringFlag(
            key = "dynamic_renew_token_supported_hosts_v2",
            default = "api.service.example,apibeta.service.example",
        )

    val shouldSendOAuthRefreshTokenInAllApiCalls: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_send_oauth_refresh_token_in_all_api_calls_v2", default = true)

    val shouldShowSavedOrdersAndBookings: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_show_saved_orders_and_bookings", default = true)

    /**
     * Long.MAX_VALUE as the default interval means the periodic notification effectively never
     * becomes due unless the flag is set.
     */
    val showPeriodicNotificationsInactiveUsersInterval: Long by
        com.zomato.feature.LongFlag(key = "show_periodic_notifications_inactive_users_interval_v2", default = Long.MAX_VALUE)

    val showPeriodicBackgroundNotificationsInterval: Long by
        com.zomato.feature.LongFlag(key = "show_periodic_background_notifications_interval", default = 1L)

    /**
     * Defaults to on for debug or dev builds and off otherwise.
     */
    val isMqttAlarmPingSenderV2Enabled: Boolean by
        delegate
            .BooleanFlag(key = "is_mqtt_alarm_ping_sender_v2_enabled", default = isDebug || isDev)

    /**
     * A default of 0 puts no users in jank reporting unless the flag is set.
     */
    val percentageJankReportingUserbase: Long by
        delegate
            .LongFlag(key = "percentage_jank_reporting_userbase", default = 0L)

    val isMultiCartAeroBarEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_multi_cart_aero_bar_enabled", default = false)

    val isAerobarCallsOptimisationV1Enabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_aerobar_calls_optimisation_v1_enabled", default = false)

    val isComposeRatingEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_compose_rating_enabled", default = false)

    /**
     * Defaults to an empty JSON object so a parser always receives valid JSON.
     */
    val inAppUpdatePayload: String by
        com.zomato.feature.StringFlag(key = "dynamic_in_app_update_payload", default = "{}")

    val shouldUseLoginCookieJarV2: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_use_login_cookie_jar_v2", default = true)

    val isDynamicAppUpdateEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_dynamic_app_update_enabled", default = true)

    val flexibleAppUpdateReminderInterval: Long by
        com.zomato.feature.LongFlag(key = "flexible_app_update_reminder_interval", default = 7L)

    val isLocationSnappingDelegateEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_location_snapping_delegate_enabled", default = false)

    val isAppsFlyerUdlEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_appsflyer_udl_enabled", default = isDebug || isDev)

    val isLocationLottieAnimationEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_location_lottie_animation_enabled", default = true)

    val shouldSendLocationMetaDataAsEventHeader: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_send_location_metadata_event_header", default = false)

    val shouldAllowScreenshotDetection: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_allow_screenshot_detection", default = false)

    /**
     * Defaults to the second app open.
     */
    val notificationPermissionAppOpenCount: Long by
        com.zomato.feature.LongFlag(key = "notification_permission_app_open_count", default = 2L)

    val isAutoSuggestionCatalogFlowEnabled: Boolean by
        com.zomato.feature.BooleanFlag(key = "is_auto_suggestion_catalog_flow_enabled", default = false)

    val shouldTriggerWebViewFallbackForSupport: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_trigger_fallback_web_view_for_support", default = true)

    val shouldAddDataAndTypeInShareIntent: Boolean by
        com.zomato.feature.BooleanFlag(key = "should_add_data_and_type_in_share_intent", default = false)

    companion object
}
