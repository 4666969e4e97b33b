/*
 * Receives the ARCore availability result and stores whether the device can run AR as "1" or "0"
 * under the "is-ar-capable" preference. It writes "0" when AR is unsupported or when free memory
 * does not exceed the required amount.
 */
package com.library.zomato.ordering.smartmenu.helpers

import android.app.Activity
import android.app.ActivityManager
import androidx.core.content.ContextCompat
import com.google.ar.core.ArCoreApk
import com.library.zomato.ordering.feature.FeatureConfig
import com.zomato.commons.helpers.BasePreferencesManager
import java.util.function.Consumer

class ArCapabilityChecker(
    private val activity: Activity,
    private val featureConfig: FeatureConfig?
) : Consumer<ArCoreApk.Availability> {
    override fun accept(availability: ArCoreApk.Availability) {
        if (availability.isSupported) {
            val defaultSizeMb = 10L
            val sizeMb: Long = featureConfig?.arMemoryCacheSize ?: defaultSizeMb
            val activityManager: ActivityManager? =
                ContextCompat.getSystemService(activity, ActivityManager::class.java)
            val wrapper = ActivityManagerHolder(activityManager)
            // If getMemoryInfo throws, this stays -1; if no ActivityManager is found, availMem
            // keeps its default of 0. Either way the check below fails and "0" is stored.
            var freeMbMemory = -1L
            try {
                val memoryInfo = ActivityManager.MemoryInfo()
                wrapper.activityManager?.getMemoryInfo(memoryInfo)
                freeMbMemory = memoryInfo.availMem
            } catch (e: Exception) {
                //failed? no issue
            }
            // availMem is a byte count, so both limits are in bytes. With the default size of 10,
            // the margin is max(100 MiB, 100 MiB) = 100 MiB, and the requirement is 500 MiB + 100
            // MiB = 600 MiB.
            val marginMb = maxOf(100 * sizeMb * 1024 * 1024 / 10, 100L * 1024 * 1024)
            val requiredMb = 50 * sizeMb * 1024 * 1024 + marginMb
            if (freeMbMemory > requiredMb) {
                BasePreferencesManager.putString("is-ar-capable", "1")
                return
            }
        }
        BasePreferencesManager.putString("is-ar-capable", "0")
    }
}
