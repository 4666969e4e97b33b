/*
 * Reports the device's storage and RAM sizes in bytes, and the app directory held by the bridge.
 * Storage figures come from a StatFs of the data directory, and RAM figures from an
 * ActivityManager.MemoryInfo filled on each call. On an exception the errorCallback, if given,
 * receives STORAGE_FAILED or MEMORY_FAILED with the message, and the getter returns -1.
 */
package com.zomato.karma.deviceInfo

import android.app.ActivityManager
import android.os.Environment
import android.os.StatFs
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.MEMORY_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.STORAGE_FAILED

class ActivityInfoProvider(
    private val activityManager: ActivityManager?,
    val karmaSdkBridge: KarmaSdkBridge,
    val errorCallback: ((DataCaptureErrorStates, String?) -> Unit)? = null,
) {
    /**
     * Size in bytes of the internal data partition; -1 when it cannot be read.
     */
    fun getTotalInternalMemorySize(): Long =
        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            // Block count times block size gives bytes as a Long, e.g. 1,000,000 blocks of 4096
            // bytes is 4,096,000,000, which would overflow an Int.
            stat.blockCountLong * stat.blockSizeLong
        } catch (e: Exception) {
            errorCallback?.invoke(STORAGE_FAILED, e.message)
            -1L
        }

    fun getAvailableInternalMemorySize(): Long =
        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            errorCallback?.invoke(STORAGE_FAILED, e.message)
            -1L
        }

    /**
     * Total RAM in bytes; -1 without an activity manager.
     */
    fun getTotalMemory(): Long = readMemoryInfo()?.totalMem ?: -1L

    fun getAvailableMemory(): Long = readMemoryInfo()?.availMem ?: -1L

    fun getAppDirectory(): String? = karmaSdkBridge.appDirectory

    private fun readMemoryInfo(): ActivityManager.MemoryInfo? =
        try {
            // A fresh MemoryInfo is filled per call, so total and available RAM come from two
            // separate reads.
            activityManager?.let { ActivityManager.MemoryInfo().also { info -> it.getMemoryInfo(info) } }
        } catch (e: Exception) {
            errorCallback?.invoke(MEMORY_FAILED, e.message)
            null
        }
}
