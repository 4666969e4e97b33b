/*
 * Handles the aerobar API response and turns it into aerobars shown by AeroBarManager. On success
 * it filters each group's items by cooldown and max-show limits, wraps the survivors as type 4
 * AeroBarData, stores config and the multi-cart flag on the manager and in preferences, then
 * replaces the old type 4 bars. It also sets the background-to-foreground threshold, subscribes to
 * MQTT and starts a cart sync when local aerobar data is present. On failure or an empty body it
 * only removes type 4 bars and notifies listeners.
 */
package com.application.zomato.app.utils

import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.zomato.android.zcommons.aerobar.AeroBarCacheHelper
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.AerobarApiResponse
import com.zomato.android.zcommons.aerobar.AerobarItem
import com.zomato.android.zcommons.aerobar.AerobarItemClickListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response
import java.net.UnknownHostException
import java.util.ArrayList

/**
 * The constructor takes a ManagerCallback, so the casts of aerobarCallback to ManagerCallback
 * below always hold.
 */
class AerobarFetchCallback(callback: AeroBarManager.ManagerCallback) : APICallback<AerobarApiResponse?>() {
    val aerobarCallback: com.zomato.android.zcommons.aerobar.AeroBarClickListener

    init {
        aerobarCallback = callback
    }

    override fun onFailureImpl(call: Call<AerobarApiResponse?>, t: Throwable) {
        AeroBarTrackingHelper.trackEvent(
            "aerobar_funnel",
            "aerobar_api_response_failure",
            t.localizedMessage,
            ""
        )
        // Missing-host errors are still tracked but not logged, whether thrown directly or wrapped
        // as the cause.
        if (t !is UnknownHostException && t.cause !is UnknownHostException) {
            ExceptionLogger.logException(t)
        }
        (aerobarCallback as AeroBarManager.ManagerCallback).manager.removeAeroBarsByType(
            4,
            null
        )
        (aerobarCallback as AeroBarManager.ManagerCallback).manager.notifyListeners(true)
    }

    override fun onResponseImpl(call: Call<AerobarApiResponse?>, response: Response<AerobarApiResponse?>?) {
        AeroBarTrackingHelper.trackEvent("aerobar_funnel", "aerobar_api_response_success", "", "")
        val aerobarApiDataV2 = if (response != null) response.body() else null
        if (aerobarApiDataV2 != null) {
            val aerobarData = aerobarApiDataV2.aeroBarList
            val serverTimestamp = aerobarApiDataV2.serverTimestamp
            val animationDelayMs = AeroBarHelper.animationDelayMs
            val aeroBarDataList: ArrayList<AeroBarData?> = ArrayList()
            // Each group is filtered on its own, so maxToShow caps items per group, not across
            // groups.
            for (data in aerobarData!!) {
                val aerobarDataList = data.aerobarItems
                val maxToShow = data.maxToShow
                val filteredAerobarDataArrayList: MutableList<AerobarItem?> = ArrayList()
                if (aerobarDataList != null) {
                    // Without maxToShow every allowed item is kept; with maxToShow 2 and five
                    // items of which the 1st, 3rd and 4th pass canShowAerobar, only the 1st and
                    // 3rd are kept.
                    var noRemaining =
                        if (maxToShow == null) aerobarDataList.size else maxToShow
                    for (item in aerobarDataList) {
                        val canShowAerobar = canShowAerobar(item)
                        if (canShowAerobar && noRemaining > 0) {
                            filteredAerobarDataArrayList.add(item)
                            noRemaining--
                        }
                    }
                }
                for (item in filteredAerobarDataArrayList) {
                    item?.let {
                        // Type 4 matches the type removed by removeAeroBarsByType, so each
                        // response replaces the bars from the previous one.
                        val aerobarItem = AeroBarData(4)
                        aerobarItem.aeroBarDataType = data.aerobarType
                        aerobarItem.cloneFromAeroBarItemData(it)
                        aerobarItem.timeStamp = serverTimestamp
                        aerobarItem.setAeroBarClickListener(AerobarItemClickListener(item))
                        aeroBarDataList.add(aerobarItem)
                    }
                }
            }
            val subscriberChannel = aerobarApiDataV2.subscriberChannel
            val localAerobarDataList = aerobarApiDataV2.localAerobarDataList
            val aerobarManager = (aerobarCallback as AeroBarManager.ManagerCallback).manager
            aerobarManager.config = aerobarApiDataV2.configData
            aerobarManager.enabledFlag = aerobarApiDataV2.isMultiCartAeroBarEnabled
            // The snippet type is saved under aerobaruiconfig; if config, uiConfig, layoutConfig
            // or snippetType is missing, the stored value is cleared to null.
            if (aerobarManager.config != null &&
                aerobarManager.config?.uiConfig != null
                &&
                aerobarManager.config?.uiConfig?.layoutConfig != null
            ) {
                if (aerobarManager.config?.uiConfig?.layoutConfig?.snippetType != null) {
                    BasePreferencesManager.putString(
                        "aerobaruiconfig",
                        aerobarManager.config?.uiConfig?.layoutConfig?.snippetType
                    )
                } else {
                    BasePreferencesManager.putString(
                        "aerobaruiconfig",
                        null
                    )
                }
            } else {
                BasePreferencesManager.putString(
                    "aerobaruiconfig",
                    null
                )
            }
            // A null flag from the server is stored as false.
            val cachedFlag = aerobarManager.enabledFlag
            if (cachedFlag != null) {
                BasePreferencesManager.putBoolean(
                    "multi_cart_aero_bar",
                    cachedFlag
                )
            } else {
                BasePreferencesManager.putBoolean("multi_cart_aero_bar", false)
            }
            (aerobarCallback as AeroBarManager.ManagerCallback).manager.removeAeroBarsByType(
                4,
                null
            )
            // The type is restored from preferences only while no bar is stacked and no type is
            // set yet, falling back to aerobar_type_2.
            if (AeroBarManager.getInstance().aeroBarStack.isNullOrEmpty() && AeroBarHelper.aerobarType == null) {
                val type = BasePreferencesManager.getString(
                    "aerobaruiconfig",
                    "aerobar_type_2"
                )
                AeroBarHelper.aerobarType = type ?: "aerobar_type_2"
            }
            if (AeroBarHelper.multiCartEnabled == null) {
                AeroBarHelper.multiCartEnabled = BasePreferencesManager.getBoolean(
                    "multi_cart_aero_bar",
                    false
                )
            }
            // An empty result still notifies listeners, so the removal of type 4 bars above is
            // reflected.
            if (ListUtils.isCollectionEmpty(
                    aeroBarDataList as List<AeroBarData>?
                )
            ) {
                aerobarManager.notifyListeners(true)
            } else {
                aerobarManager.addAeroBars(aeroBarDataList, false, true)
            }
            // The threshold defaults to 5000 ms; a bgToFgThreshold of 30 becomes 30000 ms, and a
            // value of 2.7 is truncated to 2000 ms.
            aerobarManager.lastTimestamp = 5000L
            if (aerobarManager.config != null && aerobarManager.config?.bgToFgThreshold != null) {
                aerobarManager.lastTimestamp = aerobarManager.config?.bgToFgThreshold!!
                    .toInt().toLong() * 1000L
            }
            aerobarManager.subscriberChannel = subscriberChannel
            aerobarManager.subscribeToMqtt()
            // Local data and the cart sync are only applied when the list is non-empty; the
            // communicator must be an AerobarCommunicatorImpl, or the cast throws.
            if (!ListUtils.isCollectionEmpty(localAerobarDataList)) {
                aerobarManager.localAerobarData = localAerobarDataList
                val communicator = aerobarManager.communicator
                if (communicator != null) {
                    (communicator as AerobarCommunicatorImpl).notifyCartSync()
                }
            }
        } else {
            (aerobarCallback as AeroBarManager.ManagerCallback).manager.removeAeroBarsByType(
                4,
                null
            )
            (aerobarCallback as AeroBarManager.ManagerCallback).manager.notifyListeners(true)
        }
    }

    // Checks the stored cooldown and max-show limits for this aerobar
    private fun canShowAerobar(item: AerobarItem): Boolean {
        // An item with no cached cooldown data is always allowed; times are compared in seconds
        // since the epoch.
        var allowed = true
        val timeStamp =
            System.currentTimeMillis() / 1000
        val data = AeroBarCacheHelper.getCoolDownData(item.aerobarId)
        if (data != null) {
            // A tap inside the tap cooldown blocks the bar, e.g. a 3600 s cooldown with the last
            // tap 600 s ago.
            if (item.cooldownPeriod != null && item.cooldownPeriod!!.tap != null && timeStamp - data.tapTimeStamp < item.cooldownPeriod!!.tap!!.toLong()) {
                allowed = false
            }
            // The impression cooldown applies only if the bar was never tapped and the cached
            // session differs from the current one.
            if (item.cooldownPeriod != null && item.cooldownPeriod!!.impression != null &&
                data.tapTimeStamp == 0L &&
                timeStamp - data.impressionTimeStamp < item.cooldownPeriod!!.impression!!.toLong() &&
                data.sessionId != JumboPreferenceManager.getSessionId()
            ) {
                allowed = false
            }
            // Reaching the tap limit blocks the bar in any session; for example, 3 taps against a
            // limit of 3 blocks it.
            if (item.maxShowCount != null && item.maxShowCount!!.tap != null && data.tapCount >= item.maxShowCount!!.tap!!.toLong()) {
                allowed = false
            }
            // The impression limit blocks only when the cached session differs, so within the same
            // session it never hides the bar.
            if (item.maxShowCount != null && item.maxShowCount!!.impression != null &&
                data.impressionCount >= item.maxShowCount!!.impression!!.toLong() &&
                data.sessionId != JumboPreferenceManager.getSessionId()
            ) {
                allowed = false
            }
        }
        return allowed
    }
}
