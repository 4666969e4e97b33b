/*
 * Reads hardware-level device details for the integrity kit from the system services handed in,
 * any of which may be null, and takes screen size from the host bridge. The getters are
 * independent and keep no state, so they can be called in any order. The only shared parts are the
 * injected managers and the optional error callback, which receives a DataCaptureErrorStates value
 * and the exception message.
 */
package com.zomato.karma.deviceInfo

import android.app.ActivityManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaDrm
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.BATTERY_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.CPU_INFO_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.DEVICE_UNIQUE_ID_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.GSF_ID_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.SETTINGS_FAILED
import java.io.File
import java.util.UUID

/**
 * Screen, CPU, sensor, battery and device-id details. Every getter catches its own exceptions,
 * reports them through errorCallback when one is set, and returns a fallback instead of throwing.
 */
class HardwareInfoHelper(
    private val telephonyManager: TelephonyManager?,
    private val sensorManager: SensorManager?,
    private val batteryManager: BatteryManager?,
    val karmaSdkBridge: KarmaSdkBridge,
    private val activityManager: ActivityManager?,
    private val errorCallback: ((DataCaptureErrorStates, String?) -> Unit)? = null,
) {
    fun getScreenWidth(): Int = karmaSdkBridge.screenWidthInPixels

    fun getScreenHeight(): Int = karmaSdkBridge.screenHeightInPixels

    /**
     * For example, width 1080 and height 2340 give "1080x2340".
     */
    fun getScreenResolution(): String = "${getScreenWidth()}x${getScreenHeight()}"

    /**
     * Comma-joined in the order the platform lists them, for example "arm64-v8a,armeabi-v7a".
     */
    fun getABI(): String = Build.SUPPORTED_ABIS.joinToString(",")

    fun getCores(): Int = Runtime.getRuntime().availableProcessors()

    /**
     * The "Hardware" line of /proc/cpuinfo, else Build.HARDWARE.
     */
    fun getCPUHardware(): String =
        try {
            // Reads the whole file and takes the trimmed text after the colon of the first
            // "Hardware" line, so "Hardware : abc" gives "abc". An empty value also falls back to
            // Build.HARDWARE.
            File("/proc/cpuinfo").readLines()
                .firstOrNull { it.startsWith("Hardware") }
                ?.substringAfter(":")
                ?.trim()
                ?.takeIf { it.isNotEmpty() } ?: Build.HARDWARE
        } catch (e: Exception) {
            errorCallback?.invoke(CPU_INFO_FAILED, e.message)
            Build.HARDWARE
        }

    /**
     * A missing telephony manager counts as having no radio.
     */
    fun hasNoPhoneRadio(): Boolean =
        (telephonyManager?.phoneType ?: TelephonyManager.PHONE_TYPE_NONE) == TelephonyManager.PHONE_TYPE_NONE

    /**
     * 0 when no sensor manager is given.
     */
    fun getNumberOfSensors(): Int = sensorManager?.getSensorList(Sensor.TYPE_ALL)?.size ?: 0

    /**
     * The system brightness setting (0-255); -1 when it cannot be read.
     */
    fun getScreenBrightness(): Int =
        try {
            // The -1 default also covers a device with no stored brightness value.
            Settings.System.getInt(karmaSdkBridge.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
        } catch (e: Exception) {
            errorCallback?.invoke(SETTINGS_FAILED, e.message)
            -1
        }

    /**
     * Battery charge in percent; -1 when it cannot be read.
     */
    fun getBatteryLevel(): Int =
        try {
            // No battery manager also gives -1.
            batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
        } catch (e: Exception) {
            errorCallback?.invoke(BATTERY_FAILED, e.message)
            -1
        }

    /**
     * "1" while charging, "0" otherwise, "UNKNOWN" when it cannot be read.
     */
    fun getChargingState(): String =
        try {
            when {
                batteryManager == null -> "UNKNOWN"
                // From M on, the isCharging flag is used; on earlier versions, a full battery
                // counts as charging along with the charging status.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> if (batteryManager.isCharging) "1" else "0"
                else -> {
                    val status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) "1" else "0"
                }
            }
        } catch (e: Exception) {
            errorCallback?.invoke(BATTERY_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * The Widevine DRM device-unique id, hex encoded.
     */
    @Suppress("DEPRECATION")
    fun getDeviceUniqueID(): String {
        var mediaDrm: MediaDrm? = null
        return try {
            mediaDrm = MediaDrm(WIDEVINE_UUID)
            // Each byte becomes two lowercase hex digits, with signed bytes read as unsigned: 10
            // gives "0a" and -1 gives "ff".
            mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            errorCallback?.invoke(DEVICE_UNIQUE_ID_FAILED, e.message)
            "UNKNOWN"
        } finally {
            // Runs on both success and failure, so a created MediaDrm is released either way.
            mediaDrm?.release()
        }
    }

    /**
     * The Google services framework id, hex encoded.
     */
    fun getGsfId(): String =
        try {
            // Queries the services provider for the android_id key and closes the cursor through
            // use. The second column is read as a decimal number and rewritten in hex, so "255"
            // gives "ff". A null cursor, no row, fewer than two columns or a non-numeric value
            // give "UNKNOWN".
            karmaSdkBridge.context.contentResolver
                .query(GSF_URI, null, null, arrayOf(GSF_ID_KEY), null)
                ?.use { cursor ->
                    if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                        cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) }
                    } else {
                        null
                    }
                } ?: "UNKNOWN"
        } catch (e: Exception) {
            errorCallback?.invoke(GSF_ID_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * Null when no activity manager is given.
     */
    fun getOpenGLVersion(): String? = activityManager?.deviceConfigurationInfo?.glEsVersion

    companion object {
        @Suppress("MagicNumber")
        private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        private val GSF_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
        private const val GSF_ID_KEY = "android_id"
    }
}
