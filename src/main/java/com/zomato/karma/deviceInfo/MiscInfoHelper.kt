/*
 * Reads app, settings, audio, lock-screen and clock details for the integrity kit, mostly through
 * the host bridge's Context, which is fetched anew on each use. The getters keep no state of their
 * own and may be called in any order. Several settings reads report the same SETTINGS_FAILED
 * state, so the report alone does not tell which setting failed.
 */
package com.zomato.karma.deviceInfo

import android.app.KeyguardManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.ADVERTISING_ID_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.APP_INFO_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.SETTINGS_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.VOLUMES_FAILED
import java.util.TimeZone

/**
 * App, settings and clock details. Every getter catches its own exceptions, reports them through
 * errorCallback when one is set, and returns a fallback instead of throwing.
 */
class MiscInfoHelper(
    val karmaSdkBridge: KarmaSdkBridge,
    private val errorCallback: ((DataCaptureErrorStates, String?) -> Unit)? = null,
) {
    private val context: Context
        get() = karmaSdkBridge.context

    /**
     * Blocks on Play services: call it off the main thread.
     */
    fun getAdvertisingId(): String =
        try {
            // A null id from Play services also yields an empty string.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
        } catch (e: Exception) {
            errorCallback?.invoke(ADVERTISING_ID_FAILED, e.message)
            ""
        }

    fun getAndroidId(): String? =
        try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            errorCallback?.invoke(SETTINGS_FAILED, e.message)
            // Null here, and also when the setting itself is absent.
            null
        }

    /**
     * An unset http.agent property gives an empty string.
     */
    fun getUserAgent(): String = System.getProperty("http.agent").orEmpty()

    /**
     * Current volume of the music, ring, alarm and notification streams, as "music:5,ring:3,...".
     */
    fun getVolumes(): String =
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioManager == null) {
                "UNKNOWN"
            } else {
                // Streams always appear in this fixed order. Each value is the stream's current
                // index on the device's own scale, so "music:7" need not mean the same loudness on
                // two devices.
                listOf(
                    "music" to AudioManager.STREAM_MUSIC,
                    "ring" to AudioManager.STREAM_RING,
                    "alarm" to AudioManager.STREAM_ALARM,
                    "notification" to AudioManager.STREAM_NOTIFICATION,
                ).joinToString(",") { (name, stream) -> "$name:${audioManager.getStreamVolume(stream)}" }
            }
        } catch (e: Exception) {
            errorCallback?.invoke(VOLUMES_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * The default zone's id, for example "Europe/London".
     */
    fun getTimeZone(): String = TimeZone.getDefault().id

    /**
     * Seconds since the epoch.
     */
    @Suppress("MagicNumber")
    fun getUnixEpoch(): String = (System.currentTimeMillis() / 1000).toString()

    fun getAppInstalledTime(): Long =
        try {
            // firstInstallTime is wall-clock milliseconds; 0 stands for failure.
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            errorCallback?.invoke(APP_INFO_FAILED, e.message)
            0L
        }

    fun getAppUpdateTime(): Long =
        try {
            // Equals the install time until the app is first updated.
            context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        } catch (e: Exception) {
            errorCallback?.invoke(APP_INFO_FAILED, e.message)
            0L
        }

    /**
     * Shares readGlobalFlag with getDevModeEnabled, so both report errors and fall back the same
     * way.
     */
    fun isAdbEnabled(): Boolean = readGlobalFlag(Settings.Global.ADB_ENABLED)

    fun isDeviceSecure(): Boolean =
        try {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            // From M on, isDeviceSecure is read; on earlier versions, isKeyguardSecure. A missing
            // keyguard service counts as not secure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyguardManager?.isDeviceSecure == true
            } else {
                keyguardManager?.isKeyguardSecure == true
            }
        } catch (e: Exception) {
            errorCallback?.invoke(SETTINGS_FAILED, e.message)
            false
        }

    fun getDevModeEnabled(): Boolean = readGlobalFlag(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)

    /**
     * Wall-clock time (ms) at which the device booted.
     */
    fun getBootTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /**
     * Milliseconds since boot, including time spent asleep.
     */
    fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()

    private fun readGlobalFlag(name: String): Boolean =
        try {
            // Only a value of exactly 1 counts as on; an absent setting reads as 0 and so gives
            // false.
            Settings.Global.getInt(context.contentResolver, name, 0) == 1
        } catch (e: Exception) {
            errorCallback?.invoke(SETTINGS_FAILED, e.message)
            false
        }
}
