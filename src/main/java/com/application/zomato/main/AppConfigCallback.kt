/*
 * Applies a fetched app config on the client: it writes many settings into shared preferences, may
 * precache images, pushes profile properties to CleverTap and opens a blocker screen for blocked
 * users. The activity is reached through the holder's weak reference, so that screen is only
 * started while the activity is still alive. A failed fetch is ignored.
 */
package com.application.zomato.main

import android.content.Intent
import android.widget.ImageView
import com.application.zomato.R
import com.application.zomato.helpers.PreferencesManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.common.CommonLib
import com.library.zomato.ordering.order.ZFragmentContainerActivity
import com.library.zomato.ordering.order.accounts.network.AppConfigResponse
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.zimageloader.ZImageLoader

class AppConfigCallback(val activityHolder: ActivityConfigHolder) : AppConfigListener {

    override fun onSuccess(data: AppConfigResponse) {

        val response = data as AppConfigResponse
        val config = response.response

        // Returns early without writing anything when the payload is missing or its status flag is
        // false, so previously stored preferences stay as they were.
        if (config == null || !config.isStatus) return

        // Any exception below is logged and stops the later steps, while writes already made are
        // kept.
        try {
            //save secondary_image here
            config.secondaryImage?.run {
                BasePreferencesManager.putString("hand_cricket_logo_image_url", url)
                val logoAndBellUrl = listOf(url)
                // Precaching depends on the remote config flag enable_image_precaching; the URL
                // above is stored whether or not the flag is on.
                if (FirebaseRemoteConfig.getInstance().getBoolean("enable_image_precaching")) {
                    logoAndBellUrl.forEach {
                        ZImageLoader.preloadImage(it, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                }
            }

            config.let {
                it.imagePrecacheURLs?.let { urls ->
                    if (FirebaseRemoteConfig.getInstance().getBoolean("enable_image_precaching")) {
                        urls.forEach { url ->
                            ZImageLoader.preloadImage(
                                url,
                                7,
                                ImageView.ScaleType.FIT_CENTER,
                                null
                            )
                        }
                    }
                }

                // Both values are the inverse of isShowCrystalFlow, so a config with
                // isShowCrystalFlow true stores false for isPreCrystal and sets
                // CommonLib.initialized to false.
                BasePreferencesManager.putBoolean("isPreCrystal", !it.isShowCrystalFlow)
                CommonLib.initialized = !it.isShowCrystalFlow
                BasePreferencesManager.putString("dynamic_image_params", it.imageUrlParams)
                BasePreferencesManager.putBoolean("show_expanded_cancellation", it.isShowExpandedCancellation)
                val locationConfig = it.locationConfig
                // A missing location config removes the key instead of writing false.
                if (locationConfig != null) {
                    BasePreferencesManager.putBoolean(
                        "is_nu_add_address_flow_enabled",
                        locationConfig.isNewUserAddAddressFlowEnabled
                    )
                } else {
                    BasePreferencesManager.remove("is_nu_add_address_flow_enabled")
                }

                it.locationSearchDebounceData?.apply {
                    // These putInt and putLong calls take the value first and the key second, the
                    // reverse of putString and putBoolean. Debounce values are written only when
                    // the block is present; otherwise earlier values remain.
                    BasePreferencesManager.putInt(duration, "LOCATION_DEBOUNCE_DURATION")
                    BasePreferencesManager.putInt(minCharacters, "LOCATION_DEBOUNCE_MIN_CHAR")
                    BasePreferencesManager.putInt(
                        thresholdCharLenght,
                        "LOCATION_DEBOUNCE_THRESHOLD_CHAR_LENGTH"
                    )
                    BasePreferencesManager.putInt(
                        delayBeforeThreshold,
                        "LOCATION_DEBOUNCE_DELAY_BEFORE_THRESHOLD"
                    )
                    BasePreferencesManager.putInt(
                        delayAfterThreshold,
                        "LOCATION_DEBOUNCE_DELAY_AFTER_THRESHOLD"
                    )
                }

                // Absent fields fall back to enabled true, cooldown 0, repeat count 3, inactive
                // delay 5 and show once false.
                it.glowingChoiceConfig?.run {
                    BasePreferencesManager.putBoolean(
                        "glowingChoicesEnabled",
                        enabled ?: true
                    )
                    BasePreferencesManager.putLong(
                        coolDownPeriod ?: 0,
                        "glowingChoicesCoolDown"
                    )
                    BasePreferencesManager.putInt(
                        repeatCount ?: 3,
                        "glowingChoicesRepeatCount"
                    )
                    BasePreferencesManager.putLong(
                        inactiveDelayTimer ?: 5,
                        "glowingChoicesInactiveDelay"
                    )
                    BasePreferencesManager.putBoolean(
                        "glowingChoicesShowOnlyOnce",
                        shouldShowOnce ?: false
                    )
                } ?: run {
                    // Without a glowing choice config the feature is disabled and the cooldown is
                    // zeroed, but the stored repeat count, inactive delay and show-once values are
                    // left untouched.
                    BasePreferencesManager.putBoolean("glowingChoicesEnabled", false)
                    BasePreferencesManager.putLong(0, "glowingChoicesCoolDown")
                }
            }

            val cleverTapEventBuilder = CleverTapEvent.ProfilePropertiesMap()
                .identity(PreferencesManager.getUserId())
                .isTreatsMember(config.isTreatsSubscribed)
                .orders(config.totalOrdersCount)
            // The push is skipped when cleverTapApi is null.
            CleverTapHelper.cleverTapApi?.pushProfile(cleverTapEventBuilder)

            if (config.isUserBlocked) {
                // The blocker fragment is opened with the server's message and support email,
                // followed by a slide-in-from-bottom transition.
                val intent = Intent(
                    activityHolder.activityRef.get(),
                    ZFragmentContainerActivity::class.java
                )
                intent.putExtra("BlockerFragment", true)
                intent.putExtra("blocker_message", config.blockerMessage)
                intent.putExtra("support_email", config.supportEmail)
                activityHolder.activityRef.get()?.startActivity(intent)
                activityHolder.activityRef.get()?.overridePendingTransition(
                    R.anim.slide_in_bottom,
                    R.anim.no_anim
                )
            }

            config.menuFilterConfig?.apply {
                //Clear disabled filters cached
                val selectedFilters = com.library.zomato.ordering.common.PreferencesManager.getSelectedFilters()
                val persistedFilters = HashSet<String>()
                // Keeps only cached selected filters whose key matches a filter in this config
                // marked shouldPersistAcrossSessions; for example, selected {A, B} with only A
                // marked persistent saves {A}. If filters is null, every selected filter is
                // dropped.
                selectedFilters.forEach {
                    if (filters?.find { filter -> filter.key == it }?.shouldPersistAcrossSessions == true) {
                        persistedFilters.add(it)
                    }
                }
                com.library.zomato.ordering.common.PreferencesManager.saveSelectedFilters(persistedFilters)

                // This inner try only logs a serialization failure, so the steps after it still
                // run.
                try {
                    CommonsKitHelper.getGson2().toJson(this).apply {
                        BasePreferencesManager.putString(
                            "menu_filter_config",
                            this
                        )
                    }
                } catch (error: Throwable) {
                    ExceptionLogger.logException(error);
                }
            }

            // The version string is stored only when every level of the chain is present;
            // otherwise the key is removed.
            config.pagesConfig?.goOut?.resPageVersion?.run {
                BasePreferencesManager.putString("res_page_version", this)
            } ?: run {
                BasePreferencesManager.remove("res_page_version")
            }

            config.o2CartConfig?.shouldIgnoreSavedCartData?.run {
                BasePreferencesManager.putBoolean("should_ignore_saved_cart_data", this)
            } ?: run {
                BasePreferencesManager.remove("should_ignore_saved_cart_data")
            }

            // The section list is stored as Gson JSON and removed when the config has none.
            config.aboutUsSectionList?.let {
                BasePreferencesManager.putString(
                    "KEY_ABOUT_US_SECTION_LIST_PREF",
                    CommonsKitHelper.getGson2().toJson(it)
                )
            } ?: run {
                BasePreferencesManager.remove("KEY_ABOUT_US_SECTION_LIST_PREF")
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }

    }

    /**
     * A failed fetch changes nothing, so every stored preference keeps its last value.
     */
    override fun onFailure(error: Throwable?) {

    }
}
