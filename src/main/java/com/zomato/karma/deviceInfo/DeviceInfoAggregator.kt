/*
 * Collects a snapshot of device, app and network attributes and packages it as a DeviceInfoData
 * for the SDK bridge. System services are looked up lazily and passed to four helper objects. Each
 * helper reports failures back through karmaSdkBridge.sendErrorStates, passing the state's name
 * and a message. fetchTrackingData may first wait for a fingerprint, then buildDeviceInfoData
 * reads the advertising id and calls collectDeviceInfoMap. That method queries each helper in turn
 * and passes every value to DeviceInfoMap. Booleans are encoded as the strings "1" or "0".
 */
package com.zomato.karma.deviceInfo

import android.app.ActivityManager
import android.content.Context
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import com.zomato.karma.KarmaSdk
import com.zomato.karma.KarmaSdkBridge
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * All collaborators are declared lazy, so no system service or helper is created until a
 * collection method first touches it.
 */
class DeviceInfoAggregator(val karmaSdkBridge: KarmaSdkBridge) {
    private val context: Context = karmaSdkBridge.context

    /**
     * The safe cast yields null when the service is absent or of another type, so every helper
     * must accept nullable managers.
     */
    private val activityManager: ActivityManager? by lazy {
        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }

    private val telephonyManager: TelephonyManager? by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    @Suppress("MaxLineLength")
    private val connectivityManager: ConnectivityManager? by lazy {
        // Connectivity and Wi-Fi are resolved from the application context, while the other
        // services use the bridge's context directly; a null applicationContext also gives null
        // here.
        context.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    @Suppress("MaxLineLength")
    private val wifiManager: WifiManager? by lazy {
        context.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    private val sensorManager: SensorManager? by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    private val batteryManager: BatteryManager? by lazy {
        context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    }

    /**
     * The lambda forwards helper errors to the bridge, converting the state to its name string.
     */
    val miscInfoHelper: MiscInfoHelper by lazy {
        MiscInfoHelper(karmaSdkBridge) {
            state, message ->
            karmaSdkBridge.sendErrorStates(state.name, message)
        }
    }

    /**
     * Receives all three network-related managers plus the context, so it can read connectivity,
     * telephony and Wi-Fi data from one place.
     */
    internal val networkInfoHelper: NetworkInfoCollector by lazy {
        NetworkInfoCollector(
            context,
            connectivityManager, telephonyManager, wifiManager
        ) {
            state, message ->
            karmaSdkBridge.sendErrorStates(state.name, message)
        }
    }

    val hardwareInfoHelper: HardwareInfoHelper by lazy {
        HardwareInfoHelper(
            telephonyManager, sensorManager, batteryManager, karmaSdkBridge, activityManager
        ) {
            state, message ->
            karmaSdkBridge.sendErrorStates(state.name, message)
        }
    }

    /**
     * Supplies the storage and memory figures and the app directory used in collectDeviceInfoMap.
     */
    private val storageInfoHelper: ActivityInfoProvider by lazy {
        ActivityInfoProvider(activityManager, karmaSdkBridge) {
            state, message ->
            karmaSdkBridge.sendErrorStates(state.name, message)
        }
    }

    /**
     * Suspends until KarmaSdk.fetchFingerprint invokes its callback. With suspendCoroutine, that
     * callback must resume exactly once: a second resume throws IllegalStateException, and a
     * callback that never fires leaves this call suspended.
     */
    suspend fun fetchTrackingData(): DeviceInfoData {
        var fingerprintInfo: String? = null
        // When the bridge declines, fingerprintInfo stays null and is later sent as an empty
        // string.
        if (karmaSdkBridge.shouldFetchFingerprintInfo()) {
            fingerprintInfo = suspendCoroutine { cont ->
                KarmaSdk.fetchFingerprint(karmaSdkBridge.context) {
                    cont.resume(it)
                }
            }
        }
        return buildDeviceInfoData(fingerprintInfo)
    }

    /**
     * Non-suspending, so callers that already hold a fingerprint (or none) can build the data
     * directly. A null user id is sent as 0L.
     */
    fun buildDeviceInfoData(fingerprintInfo: String?): DeviceInfoData{
        val advertisingId = miscInfoHelper.getAdvertisingId()
        return DeviceInfoData(
            karmaSdkBridge.getUserId() ?: 0L,
            collectDeviceInfoMap(fingerprintInfo.orEmpty(), advertisingId),
            karmaSdkBridge.getTenant(),
            karmaSdkBridge.getDeviceEntityType()
        )
    }

    /**
     * Every value is read eagerly, one helper call after another, on the calling thread; the whole
     * map is built before returning.
     */
    @Suppress("LongMethod", "LargeClass", "ComplexMethod", "MaxLineLength")
    fun collectDeviceInfoMap(fingerprintInfo: String, advertisingIdInfo: String): DeviceInfoMap {

        val android_id_string = miscInfoHelper.getAndroidId().toString()
        val userAgent_String = miscInfoHelper.getUserAgent()

        // Only the language code of the default locale is kept, for example "en" for English
        // (United States).
        val language = Locale.getDefault().language.toString()
        val volumes = miscInfoHelper.getVolumes()
        val timeZone = miscInfoHelper.getTimeZone()
        val unixEpoch = miscInfoHelper.getUnixEpoch()
        val installed_on = miscInfoHelper.getAppInstalledTime().toString()
        val last_updated = miscInfoHelper.getAppUpdateTime().toString()
        // Flags are encoded as "1" for true and "0" for false, matching the other boolean fields
        // below.
        val adb_enabled = if (miscInfoHelper.isAdbEnabled()) "1" else "0"
        val device_secure = if (miscInfoHelper.isDeviceSecure()) "1" else "0"
        val devMode = if (miscInfoHelper.getDevModeEnabled()) "1" else "0"
        // Wall-clock time at which the device booted
        val boot_time = miscInfoHelper.getBootTime().toString()
        val elapsed_realtime = miscInfoHelper.getElapsedRealtime().toString()
        // These app and install identifiers come straight from the bridge rather than from a
        // helper.
        val uuid = karmaSdkBridge.uuid
        val app_name = karmaSdkBridge.appName
        val app_root = karmaSdkBridge.appPackageName
        val app_version = karmaSdkBridge.appVersion

        // Numeric results are converted with toString, so the map holds them in whatever unit the
        // provider returns.
        val total_storage = storageInfoHelper.getTotalInternalMemorySize().toString()
        val available_storage = storageInfoHelper.getAvailableInternalMemorySize().toString()
        val total_memory = storageInfoHelper.getTotalMemory().toString()
        val available_memory = storageInfoHelper.getAvailableMemory().toString()
        val app_path = storageInfoHelper.getAppDirectory()

        val device = Build.DEVICE
        val model = Build.MODEL.toString()
        // A fixed literal, identical on every device.
        val platform = "Android"
        // This is the API level, not the release name; for example an SDK_INT of 33 becomes "33".
        val os_version = Build.VERSION.SDK_INT.toString()
        val hardware = Build.HARDWARE
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        val screenWidth = hardwareInfoHelper.getScreenWidth().toString()
        val screenHeight = hardwareInfoHelper.getScreenHeight().toString()
        val abi = hardwareInfoHelper.getABI()
        val number_of_cores = hardwareInfoHelper.getCores().toString()
        val cpu = hardwareInfoHelper.getCPUHardware().toString()
        // "1" when the device has no telephony radio
        val phone = if (hardwareInfoHelper.hasNoPhoneRadio()) "1" else "0"
        val sensor_count = hardwareInfoHelper.getNumberOfSensors().toString()
        val screen_brightness = hardwareInfoHelper.getScreenBrightness().toString()
        val battery_level = hardwareInfoHelper.getBatteryLevel().toString()
        val charging_state = hardwareInfoHelper.getChargingState()
        val screen_resolution = hardwareInfoHelper.getScreenResolution()
        val deviceUniqueID = hardwareInfoHelper.getDeviceUniqueID()
        val gsf_id = hardwareInfoHelper.getGsfId()
        // A null OpenGL version is sent as an empty string instead of null.
        val gpu_info = hardwareInfoHelper.getOpenGLVersion().orEmpty()

        // Network values come from the collector built with the lazily resolved connectivity,
        // telephony and Wi-Fi managers.
        val wifi_state = networkInfoHelper.getWifiState()
        val mobile_operator = networkInfoHelper.getMobileOperator()
        val network_operator = networkInfoHelper.getNetworkOperator()
        // VPN state uses the same "1"/"0" encoding as the other flags.
        val vpn = if (networkInfoHelper.isVpnActive()) "1" else "0"
        val sim_state = networkInfoHelper.getSimState().toString()
        val localIpv4 = networkInfoHelper.getLocalIpv4()
        val localIpv6 = networkInfoHelper.getLocalIpv6()
        val neighbourJson = networkInfoHelper.getNeighbourJson()
        val ss_id = networkInfoHelper.getCurrentSSID()
        val gateway_address = networkInfoHelper.getGatewayIp()
        val dns = networkInfoHelper.getDnsIPAddress()
        val domain = networkInfoHelper.getDomain()
        val macAddress = networkInfoHelper.getWifiMacAddress()
        val currentBSSID = networkInfoHelper.getCurrentBSSID()
        val network_type = networkInfoHelper.getNetworkType()
        val phone_connected_network = networkInfoHelper.getConnectedNetwork()

        // Arguments are positional and most are strings, so their order must match the
        // DeviceInfoMap constructor exactly; swapping two would compile and silently mislabel the
        // fields.
        return DeviceInfoMap(
            android_id_string,
            total_storage,
            available_storage,
            total_memory,
            available_memory,
            device,
            model,
            platform,
            os_version,
            screenWidth,
            screenHeight,
            userAgent_String,
            language,
            volumes,
            timeZone,
            unixEpoch,
            wifi_state,
            screen_brightness,
            abi,
            mobile_operator,
            network_operator,
            boot_time,
            elapsed_realtime,
            battery_level,
            charging_state,
            hardware,
            brand,
            manufacturer,
            vpn,
            sensor_count,
            sim_state,
            adb_enabled,
            screen_resolution,
            uuid,
            number_of_cores,
            cpu,
            phone,
            device_secure,
            localIpv4,
            localIpv6,
            neighbourJson,
            ss_id,
            currentBSSID,
            gateway_address,
            dns,
            app_name,
            app_root,
            app_path,
            app_version,
            installed_on,
            last_updated,
            deviceUniqueID,
            gsf_id,
            gpu_info,
            fingerprintInfo,
            devMode,
            advertisingIdInfo,
            domain,
            macAddress,
            network_type,
            phone_connected_network
        )
    }
}
