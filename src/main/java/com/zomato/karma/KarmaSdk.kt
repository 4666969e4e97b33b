package com.zomato.karma

import android.content.Context
import android.os.Build
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.karma.network.DeviceInfoNetworkHelper
import com.zomato.karma.network.UniqueHashService
import com.zomato.karma.uniqueHash.UniqueHashCheckerImpl

/**
 * Entry point of the device-integrity kit. Nothing runs until [initialise] has been given the
 * host app's bridge.
 */
object KarmaSdk {

    private var bridge: KarmaSdkBridge? = null

    @JvmStatic
    fun initialise(karmaSdkBridge: KarmaSdkBridge) {
        bridge = karmaSdkBridge
    }

    /**
     * Collects the device details and sends them to the server in the background.
     */
    @JvmStatic
    fun pushDeviceInfo() {
        bridge?.let { DeviceInfoNetworkHelper.pushToServer(it) }
    }

    /**
     * Reads, saves and shares the device's cross-app hash in the background.
     */
    @JvmStatic
    fun startUniqueHashChecker() {
        val karmaSdkBridge = bridge ?: return
        val service = RetrofitHelper.createRetrofitService(UniqueHashService::class.java, "KarmaNetworkKit")
        UniqueHashCheckerImpl(karmaSdkBridge, service).startUniqueHashChecking()
    }

    @JvmStatic
    fun logAndPrintException(throwable: Throwable) {
        bridge?.logAndPrintException(throwable)
    }

    /**
     * Gives the device's build fingerprint to [callback].
     */
    fun fetchFingerprint(context: Context, callback: (String?) -> Unit) {
        callback(Build.FINGERPRINT)
    }
}
