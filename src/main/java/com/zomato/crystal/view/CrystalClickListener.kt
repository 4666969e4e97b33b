/*
 * Handles clicks for a CrystalFragmentV2. Kind 0 is a refresh tap: it picks a refresh strength
 * from how soon the tap follows the last refresh, then logs that choice. Any other kind closes the
 * screen with a back press.
 */
package com.zomato.crystal.view

import android.view.View

class CrystalClickListener(private val fragment: CrystalFragmentV2, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                // The count is raised before the checks below, so the first tap inside the delay
                // sees clickCount 1 and only a second quick tap sees 2.
                fragment.clickCount++
                val now = System.currentTimeMillis()
                val refreshButtonData = fragment.crystalViewModel?.crystalResponseLiveData?.value?.headerData?.refreshButtonData
                // The delay arrives in seconds, so 10 gives 10000 ms, and a missing value falls
                // back to 20000 ms. Example: with a 10000 ms delay, a tap 4000 ms after the last
                // refresh and clickCount 2 forces a full refresh, logged as type 2.
                val milliDelay: Long = refreshButtonData?.delay?.let { it * 1000 }
                    ?: 20000L

                val diff = now - fragment.lastRefreshTime
                // Repeated taps within the delay escalate from a snippet refresh to a full refresh
                val refreshType = when {
                    diff < milliDelay && fragment.clickCount > 1 -> {
                        fragment.forceRefresh(forceMQTTReconnect = true, refreshSnippets = true)
                        2
                    }
                    diff < milliDelay -> {
                        fragment.scheduleRefresh(forceMQTTReconnect = false)
                        1
                    }
                    else -> {
                        // Outside the window the tap streak starts over, and a plain fetch runs,
                        // logged as type 0.
                        fragment.clickCount = 0
                        fragment.initModel?.fetchCrystal(0L, "MQTT_REFRESH_BTN", true)
                        0
                    }
                }
                // var5 is computed after the refresh call above has run, using the same now as the
                // branch choice.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(refreshButtonData,
                    mapOf(Pair("var4", refreshType),
                        Pair("var5", now - fragment.lastRefreshTime)))
            }
            else -> {
                // Does nothing when the fragment is detached or its activity is already finishing.
                fragment.activity?.takeIf { !it.isFinishing }?.run { onBackPressed() }
            }
        }
    }
}
