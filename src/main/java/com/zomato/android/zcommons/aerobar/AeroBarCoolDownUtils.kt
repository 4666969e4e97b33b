/*
 * Keeps per-aerobar cool-down records in AeroBarCacheHelper, keyed by id, and sends impression and
 * click tracking. recordImpression and recordTap each read the stored record, update its counts,
 * its epoch-second timestamps and its session id, then write it back. dismissOnTapLimit reads the
 * tap count these calls keep to decide removal through AeroBarManager. Data with a null or empty
 * id is neither stored nor tracked by the record methods.
 */
package com.zomato.android.zcommons.aerobar

import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.zomato.ui.atomiclib.utils.ListUtils2

object AeroBarCoolDownUtils {
    // Removes the aerobar unless it persists on tap and either ignores the max count or is still below it.
    @JvmStatic
    fun dismissOnTapLimit(ctaFlag: AeroBarApiDataV2.CTAFlagData?, aeroBarData: AeroBarData, maxTapCount: Long?) {
        // A null ctaFlag leaves the aerobar in place.
        ctaFlag?.let {
            val data: AeroBarCoolDownData? = AeroBarCacheHelper.getCoolDownData(aeroBarData.getId())
            // && binds tighter than ||, so a bar whose persistOnTap is not true is always removed.
            // With persistOnTap true and maxTapCount 3, a stored tapCount of 3 removes it and 2
            // does not.
            if (ctaFlag.persistOnTap != true || ctaFlag.ignoreMaxCount != true && maxTapCount != null && data != null && data.tapCount >= maxTapCount) {
                AeroBarManager.instance.removeAeroBar(aeroBarData)
            }
        }
    }

    // Counts at most one impression per session.
    @JvmStatic
    fun recordImpression(data: AeroBarData?) {
        data?.let {
            val id: String? = it.id
            if (!id.isNullOrEmpty()) {
                val currentSessionId = JumboPreferenceManager.getSessionId()
                val existing = AeroBarCacheHelper.getCoolDownData(id)
                if (existing != null) {
                    // A repeat impression in the same session returns before the cache write and
                    // before tracking.
                    if (existing.sessionId == currentSessionId) {
                        return
                    }
                    existing.impressionCount++
                    existing.impressionTimeStamp = System.currentTimeMillis() / 1000
                    // Clearing tapTimeStamp here mirrors recordTap clearing impressionTimeStamp,
                    // so an existing record keeps only the latest event's timestamp.
                    existing.tapTimeStamp = 0
                    existing.sessionId = currentSessionId
                    AeroBarCacheHelper.putCoolDownData(existing)
                } else {
                    val coolDownData = AeroBarCoolDownData(
                        id,
                        System.currentTimeMillis() / 1000,
                        0,
                        1,
                        0,
                        currentSessionId
                    )
                    AeroBarCacheHelper.putCoolDownData(coolDownData)
                }

                // var3 carries the item's stack position; this runs for both new and existing
                // records.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(
                    data,
                    mapOf("var3" to data.itemPositionInStack)
                )
            }
        }
    }

    /**
     * Unlike recordImpression, this has no same-session check, so every tap is written and
     * tracked.
     */
    @JvmStatic
    fun recordTap(data: AeroBarData?, type: String?, shouldDismiss: Boolean, resetImpressionTimestamp: Boolean) {
        data?.let {
            val id: String? = data.id
            if (!id.isNullOrEmpty()) {
                val existing = AeroBarCacheHelper.getCoolDownData(id)
                val currentSessionId = JumboPreferenceManager.getSessionId()
                if (existing != null) {
                    // A normal tap turns tapCount 2 into 3, while a dismissing tap leaves it at 2
                    // and so does not count toward dismissOnTapLimit.
                    if (!shouldDismiss) {
                        existing.tapCount++
                    }
                    // resetImpressionTimestamp stores 0 instead of the current time.
                    existing.tapTimeStamp = if (resetImpressionTimestamp) 0 else System.currentTimeMillis() / 1000
                    existing.impressionTimeStamp = 0
                    existing.sessionId = currentSessionId
                    AeroBarCacheHelper.putCoolDownData(existing)
                } else {
                    val timestamp = if (resetImpressionTimestamp) 0 else System.currentTimeMillis() / 1000
                    // A first dismissing tap is stored with both counts at 0, and a first normal
                    // tap with both at 1.
                    val tapCount = if (shouldDismiss) 0 else 1
                    val impressionCount = if (shouldDismiss) 0 else 1
                    val sessionId = JumboPreferenceManager.getSessionId()
                    val coolDownData = AeroBarCoolDownData(
                        id,
                        0,
                        timestamp,
                        tapCount,
                        impressionCount,
                        sessionId
                    )
                    AeroBarCacheHelper.putCoolDownData(coolDownData)
                }

                // The click event carries the stack position as var3 and the tap type as var4.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickEvent(
                    data,
                    mapOf(
                        "var3" to data.itemPositionInStack,
                        "var4" to ListUtils2.nonNullString(type)
                    )
                )
            }
        }
    }
}
